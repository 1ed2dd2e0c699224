package com.lantator.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Card photo: the picture fills the view, cropped to it, whatever its proportions.
 */
public class SrcImageView extends ImageView {

    public SrcImageView(Context context) {
        this(context, null);
    }

    public SrcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
