/*
 * Decides and draws the swipes of a card deck laid out by CardLayoutManager. The movement flags
 * let only the top card swipe. onChildDraw tilts that card and grows the cards below it in step
 * with how far it has gone toward the swipe threshold, and reports each frame to the listener kept
 * in CardSetting. onSwiped removes the item from dataList and refreshes the adapter, and clearView
 * sets the card upright and requests a layout that restores the deck's levels.
 */
package com.lantator.widgets.swipecards;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipe rules of a card deck: only the top card (position 0) moves, left, right or up. A swiped
 * card is taken out of the shared list before the listener hears of it; while it moves, the cards
 * under it grow into its place.
 */
public class CardTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * Used only in onSwiped to reach the adapter; the other callbacks receive the view as a
     * parameter, which hides this field.
     */
    private final RecyclerView recyclerView;
    private final List<T> dataList;
    private final CardSetting setting;

    public CardTouchHelperCallback(RecyclerView recyclerView, List<T> dataList, CardSetting setting) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.setting = setting;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() != 0) {
            // Returning no flags means no other card, and no holder without a position, can be
            // dragged or swiped.
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The drag flags are zero, so cards are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // A holder already gone from the adapter reports NO_POSITION, and such a swipe is ignored.
        if (position == RecyclerView.NO_POSITION || position >= dataList.size()) {
            return;
        }
        T item = dataList.remove(position);
        // Rebinding makes CardLayoutManager lay out the next cards as the new deck.
        recyclerView.getAdapter().notifyDataSetChanged();
        OnSwipeCardListener<T> listener = setting.getSwipeListener();
        if (listener != null) {
            listener.onSwipedOut(viewHolder, item, direction);
            if (dataList.isEmpty()) {
                // Reached only when a listener is set. If the listener refilled the list in
                // onSwipedOut, this call is skipped.
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        // The axis with the larger offset decides the direction, and a tie counts as sideways.
        boolean sideways = Math.abs(dX) >= Math.abs(dY);
        float threshold = (sideways ? recyclerView.getWidth() : recyclerView.getHeight()) * getSwipeThreshold(viewHolder);
        // Example: a width of 1080 and ItemTouchHelper's default threshold of 0.5 give 540; a dX
        // of 270 then makes the ratio 0.5 and the tilt 7.5 degrees. Vertical drags are not tilted.
        float ratio = threshold <= 0 ? 0 : Math.max(-1f, Math.min(1f, (sideways ? dX : dY) / threshold));
        float angle = sideways ? ratio * CardSetting.ROTATE_DEGREE : 0;
        itemView.setRotation(angle);

        // The cards under the top one move up a level as the top one leaves.
        float gap = CardSetting.TRANSLATE_GAP_DP * itemView.getResources().getDisplayMetrics().density;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int level = recyclerView.getChildLayoutPosition(child);
            if (child == itemView || level <= 0) {
                continue;
            }
            // Example: the card at level 1 with a ratio of 0.5 is drawn at 0.5, with scale 0.97
            // and half a gap down. At a ratio of 1 it matches the top card, with scale 1 and no
            // drop.
            float shown = level - Math.abs(ratio);
            child.setScaleX(1 - shown * CardSetting.SCALE_GAP);
            child.setScaleY(1 - shown * CardSetting.SCALE_GAP);
            child.setTranslationY(shown * gap);
        }

        int direction = 0;
        if (dX != 0 || dY != 0) {
            // DOWN shows up only while dragging, because the flags never let a card leave
            // downwards.
            direction = sideways ? (dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT)
                    : (dY < 0 ? ItemTouchHelper.UP : ItemTouchHelper.DOWN);
        }
        OnSwipeCardListener<T> listener = setting.getSwipeListener();
        if (listener != null) {
            listener.onSwiping(viewHolder, ratio * 1000, angle, direction);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The card is at rest again: upright, the cards under it back to their levels.
        viewHolder.itemView.setRotation(0);
        if (!recyclerView.isComputingLayout()) {
            recyclerView.requestLayout();
        }
        OnSwipeCardListener<T> listener = setting.getSwipeListener();
        if (listener != null) {
            // Zeros report a card at rest, the same values a card with no offset would give.
            listener.onSwiping(viewHolder, 0, 0, 0);
        }
    }
}
