/*
 * A focusable, full-width popup built from popup_photo whose photo and cancel buttons call an
 * optional listener. Neither button dismisses the popup, so the listener has to. The listener
 * field is protected, so a subclass can wire extra buttons to the same listener.
 */
package com.lantator.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lantator.R;

/**
 * Bottom popup for changing the avatar: pick a photo from the gallery, or cancel.
 */
public class PersonalPopupWindow extends PopupWindow {

    /**
     * May be null or replaced at any time; each click reads its current value.
     */
    protected OnItemClickListener listener;

    public PersonalPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set, a tap outside the popup dismisses it.
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.popup_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClicked();
                }
            }
        });
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onPhotoClicked();

        void onCancelClicked();
    }
}
