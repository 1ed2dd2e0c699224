/*
 * A focusable popup built from popup_card at full width and content height; an outside tap or the
 * card_ok button dismisses it, and setErrorText fills in the reason.
 */
package com.lantator.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantator.R;

/**
 * Bottom card telling why the identity certification failed; 知道了 closes it.
 */
public class PersonalCardWindow extends PopupWindow {

    public PersonalCardWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_card, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent drawable keeps the layout's own look while giving the popup the
        // background that outside-tap dismissal relies on.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.card_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setErrorText(String text) {
        ((TextView) getContentView().findViewById(R.id.card_error_text)).setText(text);
    }
}
