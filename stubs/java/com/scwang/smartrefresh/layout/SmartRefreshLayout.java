// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling content view (the first child from XML). Dragging the content down while it
 * is at its top shows 下拉刷新 / 释放立即刷新; letting go past the threshold shows 正在刷新... and
 * calls the refresh listener. Dragging up while it is at its end does the same for load more (when
 * enabled and a listener is set). Each stays busy, ignoring further pulls, until finishRefresh /
 * finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView header, footer;
    private final int touchSlop, threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, refreshing, loading;
    private float downY;
    /** +1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = label(Gravity.TOP);
        footer = label(Gravity.BOTTOM);
    }

    private TextView label(int gravity) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, threshold / 4, 0, threshold / 4);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    /** The content: the first child that is not one of the labels. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        settle();
        return this;
    }

    private void settle() {
        View content = content();
        if (content != null && pulling == 0) {
            content.setTranslationY(refreshing ? threshold : loading ? -threshold : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detect(ev);
    }

    /** Notes where a touch starts and, on a move, whether it has become a pull; true once it has. */
    private boolean detect(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                pulling = 1;
            } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1)) {
                pulling = -1;
            }
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch no child took comes here from its start.
        if (!detect(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && !refreshing && !loading;
        }
        View content = content();
        float dy = (ev.getY() - downY) / 2;
        boolean far = Math.abs(dy) >= threshold;
        TextView label = pulling > 0 ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulling > 0 ? Math.max(0, dy) : Math.min(0, dy));
                label.setVisibility(VISIBLE);
                label.setText(pulling > 0 ? (far ? "释放立即刷新" : "下拉刷新") : (far ? "释放立即加载" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
                int pulled = pulling;
                pulling = 0;
                if (far && pulled > 0) {
                    refreshing = true;
                    label.setText("正在刷新...");
                    settle();
                    refreshListener.onRefresh(this);
                } else if (far) {
                    loading = true;
                    label.setText("正在加载...");
                    settle();
                    loadMoreListener.onLoadMore(this);
                } else {
                    label.setVisibility(GONE);
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                label.setVisibility(GONE);
                settle();
                return true;
            default:
                return true;
        }
    }
}
