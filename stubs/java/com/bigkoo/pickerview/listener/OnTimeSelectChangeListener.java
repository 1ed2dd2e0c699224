// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the date each time the user moves a wheel. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
