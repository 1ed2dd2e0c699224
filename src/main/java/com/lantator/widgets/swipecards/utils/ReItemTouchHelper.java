package com.lantator.widgets.swipecards.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper that can also swipe the top card (adapter position 0) on command, as if the user
 * had flung it: the card moves out through the callback's onChildDraw, then the callback's onSwiped
 * runs, as after a drag.
 */
public class ReItemTouchHelper extends ItemTouchHelper {

    private final Callback mSwipeCallback;
    private RecyclerView mAttachedView;
    private RecyclerView.ViewHolder mManualHolder;
    private float mManualDx;
    private float mManualDy;

    public ReItemTouchHelper(Callback callback) {
        super(callback);
        this.mSwipeCallback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        mAttachedView = recyclerView;
    }

    /**
     * Swipes the top card to LEFT, RIGHT or UP. Nothing happens on an empty deck, while another
     * swipe on command runs, or when the callback does not let the top card go that way.
     */
    public void swipeManually(final int direction) {
        final RecyclerView recyclerView = mAttachedView;
        if (recyclerView == null || mManualHolder != null) {
            return;
        }
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder == null) {
            return;
        }
        int swipeFlags = (mSwipeCallback.getMovementFlags(recyclerView, holder) >> (ACTION_STATE_SWIPE * 8)) & 0xff;
        if ((swipeFlags & direction) == 0) {
            return;
        }
        final float targetX = direction == LEFT ? -recyclerView.getWidth() : direction == RIGHT ? recyclerView.getWidth() : 0;
        final float targetY = direction == UP ? -recyclerView.getHeight() : direction == DOWN ? recyclerView.getHeight() : 0;
        mManualHolder = holder;
        mManualDx = 0;
        mManualDy = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mSwipeCallback.getAnimationDuration(recyclerView, ANIMATION_TYPE_SWIPE_SUCCESS, targetX, targetY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mManualDx = targetX * fraction;
                mManualDy = targetY * fraction;
                recyclerView.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mManualHolder = null;
                if (mAttachedView == recyclerView) {
                    mSwipeCallback.onSwiped(holder, direction);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mManualHolder != null) {
            mSwipeCallback.onChildDraw(c, parent, mManualHolder, mManualDx, mManualDy, ACTION_STATE_SWIPE, false);
        }
    }
}
