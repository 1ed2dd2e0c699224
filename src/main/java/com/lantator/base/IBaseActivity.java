package com.lantator.base;

/**
 * View calls that activity screens and fragment screens both answer, so a fragment may implement
 * an activity view.
 */
public interface IBaseActivity {

    BasePresenter initPresenter();

    void showWaitDialog(String msg);

    void hideWaitDialog();
}
