/*
 * Shows window_show_item as a full-width, content-height pop-up that closes on a tap inside it,
 * through the content view's click listener, or on a touch outside it.
 */
package com.lantator.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lantator.R;

/**
 * The pop-up list of what membership gives (layout window_show_item). A tap on it or outside it
 * closes it.
 */
public class ShowItemWindow extends PopupWindow {

    public ShowItemWindow(Activity activity) {
        // The last argument makes the pop-up focusable, so it takes key events and the back key
        // closes it.
        super(LayoutInflater.from(activity).inflate(R.layout.window_show_item, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
        setOutsideTouchable(true);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
