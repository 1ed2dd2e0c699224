/*
 * Gives every screen a fixed creation order: set the layout from getLayoutId, bind views with
 * ButterKnife, run initData, then initView. Views are therefore bound before a subclass's
 * initData, and its work is done before initView. The class also keeps one progress dialog that
 * can be shown or hidden from any thread, offers shortcuts to start activities with optional
 * extras, and has a switch that drops the closing transition on finish.
 */
package com.lantator.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: sets the layout, binds its views, lets a subclass attach its presenter in
 * initData, then calls initView.
 */
public abstract class BaseCompatActivity extends SupportActivity {

    protected Context mContext;
    private ProgressDialog mProgressDialog;
    private boolean isTransAnim = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // BaseMVPCompatActivity attaches its presenter here, so the presenter's onStart can
        // already use the bound views.
        initData();
        initView(savedInstanceState);
    }

    protected void initData() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public void showProgressDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown once the screen is finishing; the dialog is built on first use
                // and then reused, so later calls only change its message.
                if (isFinishing()) {
                    return;
                }
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(BaseCompatActivity.this);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                }
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
            }
        });
    }

    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * false: finish without the closing transition.
     */
    public void setIsTransAnim(boolean isTransAnim) {
        this.isTransAnim = isTransAnim;
    }

    @Override
    public void finish() {
        super.finish();
        if (!isTransAnim) {
            // Runs after super.finish so the zero animations replace the closing transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
