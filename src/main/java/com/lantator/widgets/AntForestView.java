/*
 * Lays out one round green label per WaterBallBean, five to a row, with balls at odd indices
 * placed lower, and turns each tap into a rise-and-fade animation. All click handlers share one
 * count of the balls still shown. setData resets that count, and each animation end counts it down
 * while a listener is set. When it reaches zero, the exit callback runs.
 */
package com.lantator.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.bean.WaterBallBean;

import java.util.List;

/**
 * The fruit balls of the sign-in screen, one per WaterBallBean in two staggered rows. A tapped
 * ball rises and fades away, then reports its number to the listener once; after the last ball
 * the listener's onExitAnimateListener runs.
 */
public class AntForestView extends FrameLayout {

    private OnStopAnimateListener listener;
    /**
     * Balls not yet gone; setData sets it, and the animation-end callbacks decrement it.
     */
    private int remaining;

    public AntForestView(Context context) {
        this(context, null);
    }

    public AntForestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStopAnimateListener(OnStopAnimateListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the balls of list; null shows none.
     */
    public void setData(List<WaterBallBean> list) {
        removeAllViews();
        // The count is reset before the null check, so a null list leaves zero and no ball can
        // ever trigger the exit callback.
        remaining = list == null ? 0 : list.size();
        if (list == null) {
            return;
        }
        // Sizes below are in dp, and multiplying by the density gives pixels: for example, 52 dp
        // at density 2 is 104 px.
        final float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < list.size(); i++) {
            final WaterBallBean bean = list.get(i);
            final TextView ball = new TextView(getContext());
            ball.setText(bean.number + "\n" + bean.name);
            ball.setGravity(Gravity.CENTER);
            ball.setTextSize(12);
            ball.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(ContextCompat.getColor(getContext(), R.color.ball_green));
            ball.setBackground(background);
            LayoutParams params = new LayoutParams((int) (52 * dp), (int) (52 * dp));
            // Column i % 5 steps 62 dp (a 52 dp ball plus a 10 dp gap), row i / 5 steps 90 dp, and
            // odd indices sit 30 dp lower. For i = 6 this gives left 8 + 62 = 70 dp and top 16 +
            // 90 + 0 = 106 dp.
            params.leftMargin = (int) ((8 + (i % 5) * 62) * dp);
            params.topMargin = (int) ((16 + (i / 5) * 90 + (i % 2) * 30) * dp);
            ball.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the click listener first means a second tap during the animation
                    // cannot restart it or report the ball twice.
                    ball.setOnClickListener(null);
                    ball.animate().translationY(-60 * dp).alpha(0).scaleX(0.3f).scaleY(0.3f).setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The view is removed only after the animation has finished,
                                    // so the fade is visible.
                                    removeView(ball);
                                    if (listener != null) {
                                        listener.onBallDisappearAnimListener(bean.number);
                                        // The count is decremented before the test, so the last
                                        // ball fires its disappear callback first and then the
                                        // exit callback.
                                        if (--remaining == 0) {
                                            listener.onExitAnimateListener();
                                        }
                                    }
                                }
                            }).start();
                }
            });
            addView(ball, params);
        }
    }

    public interface OnStopAnimateListener {
        /**
         * A ball has gone; scoreStr is its number.
         */
        void onBallDisappearAnimListener(String scoreStr);

        void onExitAnimateListener();
    }
}
