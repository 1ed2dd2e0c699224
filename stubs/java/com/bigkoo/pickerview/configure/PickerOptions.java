// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * What a builder collected, handed to the picker it builds.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    public String textContentTitle = "";
    public int textSizeContent = 18;
    public int dividerColor = 0xFFd5d5d5;
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = 0xFFf5f5f5;
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = 0xFF057dff;
    public int textColorConfirm = 0xFF057dff;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    /** The dim behind the picker. */
    public int outSideColor = 0x60000000;

    /** Linked wheels: whether the second wheel goes back to its first item when the first moves. */
    public boolean restoreItem = false;
    /** Kept for the builder's chain; labels follow each item here. */
    public boolean centerLabel = true;
    public String label1 = "", label2 = "", label3 = "";
    public int option1, option2, option3;

    /** Year, month, day, hour, minute, second: which wheels the date picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
