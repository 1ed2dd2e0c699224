package com.lantator.widgets;

import android.content.Context;

import com.lantator.R;

/**
 * Service agreement / privacy policy dialog (layout dialog_service): a CommomDialog whose layout
 * carries the agreement text, kept when the content passed in is empty. The listener gets
 * confirm=true for the positive button (agree) and false for the negative one, and is responsible
 * for dismissing.
 */
public class ServiceDialog extends CommomDialog {

    public ServiceDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener, R.layout.dialog_service);
    }

    @Override
    public ServiceDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public ServiceDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public ServiceDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    @Override
    public ServiceDialog setCanceledOnTouchOutsides(boolean cancel) {
        super.setCanceledOnTouchOutsides(cancel);
        return this;
    }

    public interface OnCloseListener extends CommomDialog.OnCloseListener {
    }
}
