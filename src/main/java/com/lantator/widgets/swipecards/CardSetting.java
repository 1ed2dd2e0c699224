package com.lantator.widgets.swipecards;

/**
 * Look and listener of a card deck, shared by its layout manager and its touch callback.
 */
public class CardSetting {

    /** Cards laid out at once; the ones under the top card are smaller and lower. */
    static final int SHOW_COUNT = 3;
    /** Scale lost per card under the top one. */
    static final float SCALE_GAP = 0.06f;
    /** Drop per card under the top one, in dp. */
    static final float TRANSLATE_GAP_DP = 14f;
    /** Tilt of a card dragged sideways to the swipe threshold, in degrees. */
    static final float ROTATE_DEGREE = 15f;

    private OnSwipeCardListener listener;

    public <T> void setSwipeListener(OnSwipeCardListener<T> listener) {
        this.listener = listener;
    }

    OnSwipeCardListener getSwipeListener() {
        return listener;
    }
}
