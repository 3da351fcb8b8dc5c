/*
 * Fires pull-to-refresh style callbacks from a RecyclerView. A drag that starts with the list at
 * its top and moves far enough down calls the pull-down listener. A drag that starts at its bottom
 * and moves far enough up calls the pull-up listener. The scroll listener records the top and
 * bottom state when a drag begins. onTouchEvent anchors the first move's Y and measures later
 * moves against it, and every touch is still passed on to RecyclerView.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新的 RecyclerView
 */
public class PullDownRcv extends RecyclerView {

    private float lastTouchY = 0f;
    /**
     * Ten times the platform's scaled touch slop: with a scaled slop of 8 px, a move must travel
     * more than 80 px from the anchor to fire.
     */
    private final int touchSlop;

    private OnPullDownListener pullDownListener;
    private OnPullUpListener pullUpListener;

    /**
     * Set when a drag begins, and only while the matching pull-down or pull-up listener is present
     * at that moment; cleared once a pull fires.
     */
    private boolean reachedTop;
    private boolean reachedBottom;

    public PullDownRcv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 10;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (pullDownListener != null) {
                        reachedTop = getFirstVisibleItemPos() == 0;
                    }
                    if (pullUpListener != null) {
                        int itemCount = getAdapter().getItemCount();
                        // An empty adapter counts as the bottom. With a layout manager that isn't
                        // linear the last position is -1, so only an empty list counts.
                        reachedBottom = itemCount == 0 || getLastVisibleItemPos() == itemCount - 1;
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float distance = e.getY() - lastTouchY;
            if (!reachedTop && !reachedBottom) {
                // Neither end was reached when the drag began, so no anchor is kept.
                lastTouchY = 0f;
            } else {
                if (lastTouchY != 0f && Math.abs(distance) > touchSlop) {
                    if (reachedBottom && distance < 0) {
                        pullUpListener.onPullUp();
                        resetTouchState();
                    }
                    if (reachedTop && distance > 0.f) {
                        pullDownListener.onPullDown();
                        resetTouchState();
                    }
                }
                // Zero doubles as "no anchor", so the first move after a reset only records its Y
                // and cannot fire.
                if (lastTouchY == 0f) {
                    lastTouchY = e.getY();
                }
            }
        } else {
            // Down, up, cancel and any other non-move action drop the anchor.
            lastTouchY = 0f;
        }
        return super.onTouchEvent(e);
    }

    private void resetTouchState() {
        lastTouchY = 0f;
        reachedTop = false;
        reachedBottom = false;
    }

    private int getLastVisibleItemPos() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
        }
        return -1;
    }

    /**
     * Only completely visible positions count, so a partly hidden first item is not the top; other
     * layout managers give -1.
     */
    private int getFirstVisibleItemPos() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // No completely visible item, as in an empty list, is the top only while the list
            // can't scroll further up.
            if (first == -1 && !canScrollVertically(-1)) {
                first = 0;
            }
            return first;
        }
        return -1;
    }

    public void setPullDownListener(OnPullDownListener pullDownListener) {
        this.pullDownListener = pullDownListener;
    }

    public void setPullUpListener(OnPullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    public interface OnPullUpListener {
        void onPullUp();
    }

    public interface OnPullDownListener {
        void onPullDown();
    }

}
