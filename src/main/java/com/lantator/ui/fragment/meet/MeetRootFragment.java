/*
 * Container fragment that inflates fragment_meet_root through getLayoutId and, from initUI, puts a
 * MeetFragment into fl_container_meet as its root child.
 */
package com.lantator.ui.fragment.meet;

import android.os.Bundle;
import android.view.View;

import com.lantator.R;
import com.lantator.base.fragment.BaseCompatFragment;
import com.lantator.ui.fragment.meet.child.MeetFragment;

public class MeetRootFragment extends BaseCompatFragment {
    public static MeetRootFragment newInstance() {

        Bundle args = new Bundle();

        MeetRootFragment fragment = new MeetRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {
        // A new MeetFragment is loaded only when findChildFragment returns null, so if initUI runs
        // again with one already present, a second copy is not added.
        if (findChildFragment(MeetFragment.class) == null) {
            loadRootFragment(R.id.fl_container_meet, MeetFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet_root;
    }
}
