package com.lantator.widgets;

import android.app.Activity;
import android.view.View;

import com.lantator.R;

/**
 * Bottom popup for the id-card photo: the avatar popup with a camera choice too, so the photo can
 * be taken with the camera, picked from the gallery, or the popup cancelled.
 */
public class PersonalPopupsWindow extends PersonalPopupWindow {

    public PersonalPopupsWindow(Activity activity) {
        super(activity);
        View camera = getContentView().findViewById(R.id.popup_camera);
        camera.setVisibility(View.VISIBLE);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof OnItemClickListener) {
                    ((OnItemClickListener) listener).onCaremaClicked();
                }
            }
        });
    }

    public interface OnItemClickListener extends PersonalPopupWindow.OnItemClickListener {
        void onCaremaClicked();
    }
}
