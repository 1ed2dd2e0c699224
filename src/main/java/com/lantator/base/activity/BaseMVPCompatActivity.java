/*
 * Ties a presenter to the screen's lifecycle. initData, which the base onCreate calls before
 * initView, takes the presenter from initPresenter and attaches this screen as its view. onDestroy
 * detaches it, which disposes its requests. A null from initPresenter leaves the screen without a
 * presenter.
 */
package com.lantator.base.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;

/**
 * Screen base that owns a presenter of type P, attached before initView and detached on destroy.
 */
public abstract class BaseMVPCompatActivity<P extends BasePresenter> extends BaseCompatActivity implements IBaseActivity {

    public P mPresenter;

    @Override
    protected void initData() {
        if ((mPresenter = (P) initPresenter()) != null) {
            mPresenter.attachMV(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    public void hideKeybord() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
