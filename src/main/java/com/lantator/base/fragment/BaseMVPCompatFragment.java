/*
 * Base fragment that ties a presenter to the fragment lifecycle and gives that presenter a set of
 * view operations. initData gets the presenter from initPresenter and attaches this fragment to
 * it, and onDestroy detaches it, so the presenter is usable only between those two calls. The
 * remaining overrides map each IBaseFragment callback in one line onto inherited SupportFragment
 * helpers for navigation, dialogs, keyboard and visibility, or onto the host activity.
 */
package com.lantator.base.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseFragment;
import com.lantator.base.activity.BaseCompatActivity;
import com.lantator.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMVPCompatFragment<P extends BasePresenter> extends BaseCompatFragment implements IBaseFragment {

    /**
     * Stays null when initPresenter returns null, so code outside initData and onDestroy must
     * null-check it.
     */
    public P mPresenter;

    @Override
    public void initData() {
        super.initData();
        // Assigns and tests in one step: a null presenter is stored as null and attaching is
        // skipped.
        if ((mPresenter = (P) initPresenter()) != null) {
            mPresenter.attachMV(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the check in initData and covers a null from initPresenter or an initData that
        // never ran.
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }

    @Override
    public void showWaitDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideWaitDialog() {
        hideProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void back() {
        onBackPressedSupport();
    }

    @Override
    public void startNewFragment(SupportFragment toFragment) {
        start(toFragment);
    }

    @Override
    public void startNewFragmentWithPop(SupportFragment toFragment) {
        startWithPop(toFragment);
    }

    @Override
    public void startNewFragmentForResult(SupportFragment toFragment, int requstCode) {
        startForResult(toFragment, requstCode);
    }

    @Override
    public void popToFragment(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment);
    }

    @Override
    public void hideKeybord() {
        hideSoftInput();
    }

    @Override
    public void setOnFragmentResult(int requestCode, Bundle bundle) {
        setFragmentResult(requestCode, bundle);
    }

    /**
     * Casts mActivity to BaseCompatActivity, here and in the two overloads below, so the host
     * activity must be one, or a ClassCastException follows.
     */
    @Override
    public void startNewActivity(Class<?> to) {
        ((BaseCompatActivity) mActivity).startActivity(to);
    }

    @Override
    public void startNewActivity(Class<?> to, Bundle bundle) {
        ((BaseCompatActivity) mActivity).startActivity(to, bundle);
    }

    @Override
    public void startNewActivityForResult(Class<?> to, Bundle bundle, int requestCode) {
        ((BaseCompatActivity) mActivity).startActivityForResult(to, bundle, requestCode);
    }

    @Override
    public boolean isVisiable() {
        return isSupportVisible();
    }

    @Override
    public Activity getBindActivity() {
        return mActivity;
    }
}
