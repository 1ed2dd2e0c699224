package com.lantator.widgets.swipecards;

import android.support.v7.widget.RecyclerView;

/**
 * What the card deck reports. Directions are ItemTouchHelper's: 4 left, 8 right, 1 up (2 down
 * while dragging only).
 */
public interface OnSwipeCardListener<T> {

    /**
     * The top card is being dragged (or swiped by a button). ratio is the share of the swipe
     * threshold covered, in thousandths (-1000..1000, negative to the left or up); angle is the
     * card's tilt in degrees.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, float angle, int direction);

    /**
     * The card has left the deck: item is already out of the list, so adding it back at 0 puts it
     * on top again.
     */
    void onSwipedOut(RecyclerView.ViewHolder viewHolder, T item, int direction);

    /**
     * The last card has left and the list is still empty after onSwipedOut.
     */
    void onSwipedClear();
}
