/*
 * Hosts the sign-in screen: it inflates a layout that has a child container and places one
 * SignInFragment in that container as its root child.
 */
package com.lantator.ui.fragment.signin;

import android.os.Bundle;
import android.view.View;

import com.lantator.R;
import com.lantator.base.fragment.BaseCompatFragment;
import com.lantator.ui.fragment.signin.child.SignInFragment;

public class SignInRootFragment extends BaseCompatFragment {


    public static SignInRootFragment newInstance() {
        Bundle args = new Bundle();
        SignInRootFragment fragment = new SignInRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signin_root;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Loading is skipped when a SignInFragment child already exists, for example after state
        // restoration, so a second copy is not stacked in the container.
        if (findChildFragment(SignInFragment.class) == null) {
            // 这里的fl_container_xx是拥有子fragment的fragment的容器
            loadRootFragment(R.id.fl_container_signin, SignInFragment.newInstance());
        }
    }



}
