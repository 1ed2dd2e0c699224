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
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_send_present, null);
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
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void gotoPay();
    }
}
