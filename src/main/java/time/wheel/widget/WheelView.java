/*
 * Shows a three-row wheel: the item before, the selected item and the item after. Tapping a side
 * row moves one step, and the listener is called only when the selection really changes. With
 * cyclic on, indexes wrap around the adapter's count; with it off, they are clamped at the ends.
 * Any change of adapter, index or cyclic mode redraws the rows through refresh.
 */
package time.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import time.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 滚轮选择：显示上一项、当前项、下一项，点上/下一项即移动一格并回调所选下标与本控件 id
 */
public class WheelView extends LinearLayout {

    public interface OnRequestResultListener {
        void onRequestResult(int index, int wheelId);
    }

    private NumericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private OnRequestResultListener listener;
    /**
     * Row 0 is the previous item, row 1 the selected item and row 2 the next item.
     */
    private final TextView[] rows = new TextView[3];

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < rows.length; i++) {
            // -1 for the top row, 0 for the middle row and +1 for the bottom row, so a tap on the
            // middle row does nothing.
            final int delta = i - 1;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 12, 0, 12);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delta != 0) {
                        moveBy(delta);
                    }
                }
            });
            rows[i] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item.
        currentItem = 0;
        refresh();
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items, the call is ignored and currentItem is kept.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps around in both directions: with count 12, index -1 gives ((-1 % 12) + 12) % 12
            // = 11, and index 12 gives 0.
            index = ((index % count) + count) % count;
        } else {
            // Clamped to the range 0 to count-1, so a step past either end leaves the selection
            // unchanged.
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        refresh();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        refresh();
    }

    public void setOnRequestResult(OnRequestResultListener listener) {
        this.listener = listener;
    }

    /**
     * At an end of a non-cyclic wheel the clamp keeps currentItem as it was, so the listener is
     * not called.
     */
    private void moveBy(int delta) {
        int old = currentItem;
        setCurrentItem(currentItem + delta);
        if (old != currentItem && listener != null) {
            // The view's id tells a listener shared by several wheels which wheel moved.
            listener.onRequestResult(currentItem, getId());
        }
    }

    private void refresh() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < rows.length; i++) {
            // On a non-cyclic wheel this can be -1 or count at the ends; the adapter returns null
            // there, and the row is left blank.
            int index = currentItem + i - 1;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            CharSequence text = adapter == null ? null : adapter.getItemText(index);
            rows[i].setText(text == null ? "" : text);
            if (adapter != null) {
                rows[i].setTextColor(adapter.getTextColor());
                // The side rows use 4 sp less than the adapter's text size.
                rows[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 1 ? adapter.getTextSize() : adapter.getTextSize() - 4);
            }
            rows[i].setAlpha(i == 1 ? 1f : 0.5f);
        }
    }
}
