/*
 * A ViewPager that ignores touch input, so pages cannot be swiped and change only through
 * setCurrentItem calls. The scroll and setCurrentItem overrides pass straight through to
 * ViewPager.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public NoScrollViewPager(Context context) {

        super(context);

    }

    public void setNoScroll(boolean noScroll) {

        this.noScroll = noScroll;

    }

    @Override

    public void scrollTo(int x, int y) {

        super.scrollTo(x, y);

    }

    @Override

    public void setCurrentItem(int item, boolean smoothScroll) {

        super.setCurrentItem(item, smoothScroll);

    }

    @Override

    public void setCurrentItem(int item) {

        super.setCurrentItem(item);

    }

    // 始终不拦截也不处理触摸事件，禁止手势滑动翻页
    @Override

    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Because the pager never takes over a gesture, child views still receive their touches.
        return false;

    }

    @Override

    public boolean onTouchEvent(MotionEvent ev) {

        // Touches that reach the pager itself stay unconsumed and pass back up to its parent.
        return false;

    }

}
