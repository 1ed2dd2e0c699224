/*
 * Gives every fragment a fixed view-creation order: inflate getLayoutId without attaching it to
 * the container, bind views with ButterKnife, run initData, then initUI with the root view.
 * onAttach keeps the host activity and context. The dialog calls need them, because both post to
 * the activity's UI thread, so they work only after the fragment is attached.
 */
package com.lantator.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: inflates its layout, binds its views, runs initData, then initUI.
 */
public abstract class BaseCompatFragment extends SupportFragment {

    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast expects the host Context to be an Activity; the dialog methods and subclasses
        // use mActivity.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        initUI(view, savedInstanceState);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initUI(View view, Bundle savedInstanceState);

    public void initData() {
    }

    public void showProgressDialog(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once against the activity and reused; nothing is shown while
                // the activity is finishing.
                if (mActivity.isFinishing()) {
                    return;
                }
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mActivity);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                }
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
            }
        });
    }

    public void hideProgressDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hides any open dialog before the fragment goes away; the dismissal itself runs later on
        // the UI thread.
        hideProgressDialog();
        super.onDestroy();
    }
}
