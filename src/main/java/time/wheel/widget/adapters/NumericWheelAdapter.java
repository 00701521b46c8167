/*
 * Supplies the values of an arithmetic sequence as wheel items and holds the text style WheelView
 * reads.
 */
package time.wheel.widget.adapters;

import android.content.Context;

/**
 * 数字滚轮的数据：从 minValue 到 maxValue，每 step 一项，按 format 显示
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final int step;
    private final String format;
    private int textColor = 0xFF333333;
    /**
     * Default color and size, in sp, that WheelView applies to its rows.
     */
    private int textSize = 16;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, int step, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.format = format;
    }

    public int getItemsCount() {
        // Integer division drops a partial step: min 0, max 59 and step 5 give 59 / 5 + 1 = 12
        // items, from 0 to 55. step must not be 0, or the division throws.
        return maxValue < minValue ? 0 : (maxValue - minValue) / step + 1;
    }

    public CharSequence getItemText(int index) {
        // Indexes outside the range return null, which WheelView shows as a blank row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index * step;
        // For example, the format "%02d" with value 5 gives "05"; with no format the plain number
        // is shown.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
