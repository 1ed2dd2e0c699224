/*
 * Hosts the personal-center screen as a container fragment: it inflates its own layout and, during
 * UI setup, places a MineFragment into the fl_container_mine frame as its root child.
 */
package com.lantator.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.lantator.R;
import com.lantator.base.fragment.BaseCompatFragment;
import com.lantator.ui.fragment.mine.child.MineFragment;

public class MineRootFragment extends BaseCompatFragment {


    public static MineRootFragment newInstance() {
        Bundle args = new Bundle();
        MineRootFragment fragment = new MineRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_root;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Loading is skipped when a MineFragment child already exists, such as after child
        // fragments are restored, so a second copy is not stacked in the container.
        if (findChildFragment(MineFragment.class) == null) {
            loadRootFragment(R.id.fl_container_mine, MineFragment.newInstance());
        }

    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }
}
