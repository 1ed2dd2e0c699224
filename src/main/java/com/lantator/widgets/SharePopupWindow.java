/*
 * A focusable, full-width popup from popup_share whose three buttons only call the optional
 * listener. Friends, moments and cancel map to onShareFClicked, onShareOClicked and
 * onCancelClicked. No button dismisses the window itself, so the listener has to, unless an
 * outside tap closes it.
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
 * Bottom sheet with the share targets: WeChat friends, WeChat moments, and cancel.
 */
public class SharePopupWindow extends PopupWindow {

    private OnItemClickListener onItemClickListener;

    public SharePopupWindow(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ColorDrawable(0) is transparent; giving the popup a background lets a tap outside it
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, a tap on any of the three buttons does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onShareFClicked();
                }
            }
        });
        view.findViewById(R.id.share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShareOClicked();
                }
            }
        });
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCancelClicked();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * onShareFClicked belongs to the WeChat friends button and onShareOClicked to the moments
         * one; ShareUtil.shareToWxs takes scene 0 and scene 1 for these two targets.
         */
        void onShareFClicked();

        void onShareOClicked();

        void onCancelClicked();
    }
}
