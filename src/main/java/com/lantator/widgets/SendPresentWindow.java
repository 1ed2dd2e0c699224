/*
 * A focusable, full-width popup from popup_send_present with a pay button and a cancel button,
 * both of which close it. The pay button dismisses the popup before it calls gotoPay, so payment
 * starts with the popup already gone. With no listener set, the pay button only closes the popup.
 */
package com.lantator.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lantator.R;

/**
 * Bottom sheet offering a membership present for the person shown, paid with WeChat.
 */
public class SendPresentWindow extends PopupWindow {

    private OnItemClickListener onItemClickListener;

    public SendPresentWindow(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_send_present, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ColorDrawable(0) is transparent; with a background set, an outside tap also dismisses
        // the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.present_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.gotoPay();
                }
            }
        });
        view.findViewById(R.id.present_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void gotoPay();
    }
}
