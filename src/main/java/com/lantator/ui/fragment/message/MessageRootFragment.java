/*
 * Container fragment that inflates fragment_message_root and, from initUI, places a
 * MessageFragment in fl_container_message as its root child.
 */
package com.lantator.ui.fragment.message;

import android.os.Bundle;
import android.view.View;

import com.lantator.R;
import com.lantator.base.fragment.BaseCompatFragment;
import com.lantator.ui.fragment.message.child.MessageFragment;

public class MessageRootFragment extends BaseCompatFragment {
    public static MessageRootFragment newInstance() {

        Bundle args = new Bundle();

        MessageRootFragment fragment = new MessageRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_root;
    }

    @Override
    public void initUI(View rootView, Bundle savedInstanceState) {
        // A MessageFragment is loaded only when findChildFragment finds none, so repeated initUI
        // calls do not add a second copy on top of an existing one.
        if (findChildFragment(MessageFragment.class) == null) {
            loadRootFragment(R.id.fl_container_message, MessageFragment.newInstance());
        }
    }
}
