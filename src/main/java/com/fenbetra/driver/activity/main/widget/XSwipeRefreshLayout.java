/*
 * Keeps pull-to-refresh from taking horizontal drags. On the down event it records where the touch
 * started. Once a move passes the touch slop and runs more sideways than vertical, it declines to
 * intercept for the rest of that gesture, so the child keeps the touches.
 */
package com.fenbetra.driver.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：横向滑动（例如在 ViewPager 里）不触发刷新
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * System touch slop in pixels, scaled for density, that the sideways distance must exceed.
     */
    private final int touchSlop;
    private float startX, startY;
    /**
     * Latched for one gesture and reset on DOWN, UP and CANCEL.
     */
    private boolean dragHorizontal;

    public XSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a slop of 16: dx 20 and dy 10 marks the drag as horizontal. dx 20
                // and dy 25 falls through to the normal refresh handling.
                if (dx > touchSlop && dx > dy) {
                    dragHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
