package com.lantator.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lantator.R;

/**
 * Service agreement / privacy policy dialog (layout dialog_service). When the content passed in is
 * empty, the agreement text from the layout is kept. The listener gets confirm=true for the
 * positive button (agree) and false for the negative one, and is responsible for dismissing.
 */
public class ServiceDialog extends Dialog {
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView negativeTxt;
    private TextView positiveTxt;

    private String content;
    private String title;
    private String negativeName;
    private String positiveName;
    private OnCloseListener listener;

    public ServiceDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public ServiceDialog setTitle(String title) {
        this.title = title;
        applyTexts();
        return this;
    }

    public ServiceDialog setPositiveButton(String name) {
        this.positiveName = name;
        applyTexts();
        return this;
    }

    public ServiceDialog setNegativeButton(String name) {
        this.negativeName = name;
        applyTexts();
        return this;
    }

    public ServiceDialog setCanceledOnTouchOutsides(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service);
        titleTxt = (TextView) findViewById(R.id.dialog_title);
        contentTxt = (TextView) findViewById(R.id.dialog_content);
        negativeTxt = (TextView) findViewById(R.id.dialog_negative);
        positiveTxt = (TextView) findViewById(R.id.dialog_positive);
        negativeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ServiceDialog.this, false);
                } else {
                    dismiss();
                }
            }
        });
        positiveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ServiceDialog.this, true);
                } else {
                    dismiss();
                }
            }
        });
        applyTexts();
    }

    private void applyTexts() {
        if (contentTxt == null) {
            // Views are not created yet; onCreate applies the stored values.
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }
        if (!TextUtils.isEmpty(positiveName)) {
            positiveTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            negativeTxt.setText(negativeName);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
