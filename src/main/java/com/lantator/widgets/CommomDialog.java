/*
 * A two-button dialog that keeps its texts in fields and copies them onto the views through
 * applyTexts. Every setter calls applyTexts, and so does onCreate. Before onCreate the view fields
 * are null, so a setter only records its value; after onCreate each setter updates the dialog on
 * screen at once. A subclass passes its own layout, which must contain the four view ids that
 * onCreate looks up.
 */
package com.lantator.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lantator.R;

/**
 * Simple two-button message dialog (layout dialog_commom). The setters return this so callers can
 * chain them; values set before the first show() are applied when the views are created.
 * The listener gets confirm=true for the positive button and false for the negative one, and is
 * responsible for dismissing. An empty negative-button text hides that button; an empty content
 * keeps the layout's own text.
 */
public class CommomDialog extends Dialog {
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView negativeTxt;
    private TextView positiveTxt;

    /**
     * The wanted texts are kept here until the views exist; null means never set.
     */
    private String content;
    private String title;
    private String negativeName;
    private String positiveName;
    private String textColor;
    private OnCloseListener listener;
    private final int layoutId;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        this(context, themeResId, content, listener, R.layout.dialog_commom);
    }

    protected CommomDialog(Context context, int themeResId, String content, OnCloseListener listener, int layoutId) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        applyTexts();
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        applyTexts();
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        applyTexts();
        return this;
    }

    /**
     * Colour of the positive button text, e.g. "#dd4b39".
     */
    public CommomDialog setTextColors(String color) {
        this.textColor = color;
        applyTexts();
        return this;
    }

    public CommomDialog setCanceledOnTouchOutsides(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        titleTxt = findViewById(R.id.dialog_title);
        contentTxt = findViewById(R.id.dialog_content);
        negativeTxt = findViewById(R.id.dialog_negative);
        positiveTxt = findViewById(R.id.dialog_positive);
        negativeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a button simply closes the dialog; with a listener, closing is
                // left to that listener.
                if (listener != null) {
                    listener.onClick(CommomDialog.this, false);
                } else {
                    dismiss();
                }
            }
        });
        positiveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CommomDialog.this, true);
                } else {
                    dismiss();
                }
            }
        });
        // Applies the values that setters recorded before the dialog was first shown.
        applyTexts();
    }

    private void applyTexts() {
        // Checking one view is enough, because onCreate assigns all four views before it calls
        // applyTexts.
        if (contentTxt == null) {
            // Views are not created yet; onCreate applies the stored values.
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            contentTxt.setText(content);
        }
        // A null or empty title hides the title view; a later non-empty title shows it again.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }
        // A null or empty positive name leaves the layout's own button text.
        if (positiveName != null && positiveName.length() > 0) {
            positiveTxt.setText(positiveName);
        }
        // Null means the negative name was never set, so the layout's button is left as it is.
        if (negativeName != null) {
            if (negativeName.length() == 0) {
                negativeTxt.setVisibility(View.GONE);
            } else {
                negativeTxt.setVisibility(View.VISIBLE);
                negativeTxt.setText(negativeName);
            }
        }
        if (!TextUtils.isEmpty(textColor)) {
            // parseColor accepts forms such as #RRGGBB and #AARRGGBB; any other string throws
            // IllegalArgumentException, from the setter or from onCreate.
            positiveTxt.setTextColor(Color.parseColor(textColor));
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
