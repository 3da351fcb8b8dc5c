/*
 * Row container that scrolls its own content sideways by following horizontal finger movement in
 * dispatchTouchEvent. onLayout works out how far the content can scroll beyond the parent's width.
 * A move event scrolls only when it shifts by at least the touch slop since the previous event.
 * The scroll is clamped between 0 and that maximum. Once a drag starts, children receive nothing
 * until the gesture ends. The up event is then turned into a cancel, so no child registers a
 * click.
 */
package com.zaldevex.agricultural.mobile.print;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class HorizontalScrollLl extends LinearLayout {

    /**
     * Compared with the distance since the previous MOVE, not since DOWN, because lastX is updated
     * on every move; a drag whose every step is below slop never scrolls.
     */
    private  int touchSlop;  //最小移动距离
    private int maxScrollX; //最大 滑动 距离
    private boolean scrolling = false;
    private float lastX = 0; //上一次的 坐标 ;

    public HorizontalScrollLl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        touchSlop  = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured width is forced to the size from the spec, whatever mode the parent asked for.
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(totalWidth,getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View parent = (View)getParent();
        MarginLayoutParams ll = (MarginLayoutParams)getLayoutParams();
        // Layout right edge is the parent's width plus this view's horizontal margins.
        int width = parent.getWidth() + ll.leftMargin + ll.rightMargin;
        super.onLayout(changed, l, t, width, b);
        //测量完成,最大滑动 区域;
        maxScrollX = getMeasuredWidth() - width ;
        maxScrollX += getPaddingRight();
        maxScrollX += getPaddingLeft();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //  手指按下
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP: //手指抬起
            case MotionEvent.ACTION_CANCEL:
                lastX = 0; //恢复到 初始状态 ;
                // After a drag the children get a cancel in place of the up, so none clicks.
                if (scrolling) ev.setAction(MotionEvent.ACTION_CANCEL);
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float moveX = ev.getX();
                // lastX is 0 after UP or CANCEL, so a move with no recorded start is only stored,
                // not scrolled.
                if (lastX != 0 && Math.abs(moveX - lastX) >= touchSlop) { //满足滑动条件 ;
                    // Positive when the finger moves left, which scrolls the content further
                    // right.
                    int dx = (int) (lastX - moveX); //新移动的xx距离 ;
                    int scrollX = getScrollX(); //已经移动了多远
                    if (dx > 0) { //负向;
                        int maxMoveX = maxScrollX - scrollX; //剩余的滑动值
                        // Example: scrollX 200 and maxScrollX 220 cap a dx of 50 at 20.
                        dx = Math.min(dx, maxMoveX); //滑动的值不能超过剩余的值 ;
                    } else { //正向运动
                        // Example: at scrollX 200, a dx of -300 becomes -200, stopping at the
                        // start.
                        dx = Math.max(dx, -scrollX); //不能超过向左移动 当前的剩余距离 ;
                    }
                    scrollBy(dx, 0);
                    scrolling = true;
                }
                lastX = moveX;
            }
            break;
        }

        // super.dispatchTouchEvent runs only while scrolling is false; on UP it has already been
        // reset, so the rewritten cancel reaches the children.
        if (!scrolling)
            return super.dispatchTouchEvent(ev);

        // While dragging, children get no events until the gesture ends with a cancel. This state
        // is cleared on UP or CANCEL.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrolling ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrolling ? true : super.onTouchEvent(event);
    }
}
