/*
 * setViewAdapter rebuilds the children from the adapter, one view per item, and gives each a click
 * handler that wraps setCurrentItem between scroll start and finish notifications. Apart from the
 * reset in setViewAdapter, setCurrentItem is the only method here that changes currentItem. It
 * notifies change listeners only for a real move within range.
 */
package com.fenbetra.driver.activity.minibus.activity.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.wheel.OnChangedListener;
import app.wheel.OnWheelScrollListener;
import wheeladapter.AbstractWheelAdapter;

/**
 * 选择滚轮：纵向列出适配器的各项，点一项即选中它；选中变化时通知 changing 监听，
 * 选择前后通知 scrolling 监听。
 */
public class WheelView extends LinearLayout {

    public AbstractWheelAdapter viewAdapter;
    /**
     * Index into the adapter's items; reset to 0 by each setViewAdapter call.
     */
    public int currentItem = 0;
    public int visibleItems = 5;
    public boolean cyclic = false;
    public List<OnChangedListener> changingListeners = new ArrayList<>();
    public List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        viewAdapter = adapter;
        // Reset directly rather than through setCurrentItem, so no change listener is told, even
        // if the selection moved.
        currentItem = 0;
        removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            final int index = i;
            // No view is passed for reuse, so the adapter is asked for a fresh view for each item.
            View item = adapter.getItem(i, null, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scroll listeners hear start and finish on every tap, even when the tapped
                    // item is already current and setCurrentItem does nothing.
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(WheelView.this);
                    setCurrentItem(index);
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(WheelView.this);
                }
            });
            addView(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // A missing adapter, an out-of-range index and the current index are all ignored without
        // notice. Example: with 3 items and current 1, setCurrentItem(3) and setCurrentItem(1) do
        // nothing, while setCurrentItem(2) notifies with old 1 and new 2.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // currentItem is updated before the listeners run, so getCurrentItem inside onChanged
        // already returns the new index.
        for (OnChangedListener l : changingListeners) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnChangedListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice.
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }
}
