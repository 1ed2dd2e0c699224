/*
 * Hosts the swipe-card screen: newInstance builds it with an empty argument bundle, getLayoutId
 * supplies the container layout, and initUI places a FateFragment inside the fate container.
 */
package com.lantator.ui.fragment.fate;

import android.os.Bundle;
import android.view.View;

import com.lantator.R;
import com.lantator.base.fragment.BaseCompatFragment;
import com.lantator.ui.fragment.fate.child.FateFragment;

public class FateRootFragment extends BaseCompatFragment {

    public static FateRootFragment newInstance() {
        Bundle args = new Bundle();
        FateRootFragment fragment = new FateRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {

        // A FateFragment restored along with the fragment state is reused, so loading only when
        // none is found avoids stacking a second copy.
        if (findChildFragment(FateFragment.class) == null){
            loadRootFragment(R.id.fl_container_fate, FateFragment.newInstance());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fate_root;
    }
}
