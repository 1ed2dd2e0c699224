// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date when the user confirms. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
