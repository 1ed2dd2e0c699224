package com.lantator.widgets.swipecards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lantator.widgets.swipecards.utils.ReItemTouchHelper;

/**
 * Lays the first cards of the adapter out as a deck, centred, position 0 on top and each card under
 * it smaller and lower. It attaches the deck's touch helper to the RecyclerView it serves.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final ReItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(ReItemTouchHelper itemTouchHelper, CardSetting setting) {
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mItemTouchHelper.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mItemTouchHelper.attachToRecyclerView(null);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), CardSetting.SHOW_COUNT);
        // Added bottom card first, so the top card is drawn last and gets the touches.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            float gap = CardSetting.TRANSLATE_GAP_DP * view.getResources().getDisplayMetrics().density;
            // Scaled from their bottom edge, the cards under the top one show below it.
            view.setPivotX(view.getMeasuredWidth() / 2f);
            view.setPivotY(view.getMeasuredHeight());
            view.setTranslationX(0);
            view.setTranslationY(position * gap);
            view.setRotation(0);
            view.setScaleX(1 - position * CardSetting.SCALE_GAP);
            view.setScaleY(1 - position * CardSetting.SCALE_GAP);
        }
    }
}
