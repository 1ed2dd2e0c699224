package com.lantator.base;

import com.lantator.RxManager;

/**
 * Base presenter: holds its model and view while attached; every request it registers in
 * mRxManager is disposed on detach.
 */
public abstract class BasePresenter<M, V> {

    protected M mIModel;
    protected V mIView;
    protected RxManager mRxManager = new RxManager();

    protected abstract M getModel();

    public abstract void onStart();

    public void attachMV(V view) {
        mIView = view;
        mIModel = getModel();
        onStart();
    }

    public void detachMV() {
        mRxManager.unSubscribe();
        mIView = null;
        mIModel = null;
    }
}
