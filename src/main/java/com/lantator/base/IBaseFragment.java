/*
 * Adds to IBaseActivity's presenter and wait-dialog calls what a fragment screen lets its
 * presenter ask for: toasts, moves on the fragment stack, hiding the keyboard, passing results
 * back and starting activities, plus the screen's visibility and its host activity.
 */
package com.lantator.base;

import android.app.Activity;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * View calls of the fragment screens.
 */
public interface IBaseFragment extends IBaseActivity {

    void showToast(String msg);

    void back();

    void startNewFragment(SupportFragment toFragment);

    void startNewFragmentWithPop(SupportFragment toFragment);

    void startNewFragmentForResult(SupportFragment toFragment, int requestCode);

    void popToFragment(Class<?> targetFragmentClass, boolean includeTargetFragment);

    void hideKeybord();

    void setOnFragmentResult(int requestCode, Bundle bundle);

    void startNewActivity(Class<?> to);

    void startNewActivity(Class<?> to, Bundle bundle);

    void startNewActivityForResult(Class<?> to, Bundle bundle, int requestCode);

    boolean isVisiable();

    Activity getBindActivity();
}
