/*
 * Base for wheel pickers: subclasses give the item count and each item's text, and getItem builds
 * or reuses the row view and sizes its text. The item at index current gets maxSize and every
 * other item gets minSize. Every text view handed out is also kept in itemViews, so callers can
 * restyle them later.
 */
package wheeladapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮的文字适配器：每一项由 itemLayout 生成，文字写入 itemTextResId 对应的 TextView；
 * 当前项用 maxSize 字号，其余用 minSize。
 */
public abstract class AbstractWheelAdapter {

    public Context context;
    public int itemLayout;
    public int itemTextResId;
    public int current;
    public int maxSize, minSize;
    public ArrayList<View> itemViews = new ArrayList<>();

    public AbstractWheelAdapter(Context context, int itemLayout, int itemTextResId, int current, int maxSize, int minSize) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.itemTextResId = itemTextResId;
        this.current = current;
        this.maxSize = maxSize;
        this.minSize = minSize;
    }

    public void setItemTextResource(int itemTextResId) {
        this.itemTextResId = itemTextResId;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView != null ? cachedView : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        // With itemTextResId at 0 the inflated or cached view must itself be the TextView, or the
        // cast fails.
        TextView text = itemTextResId != 0 ? (TextView) view.findViewById(itemTextResId) : (TextView) view;
        text.setText(getItemText(index));
        // With current 2, maxSize 18 and minSize 14, index 2 is drawn at 18 and all others at 14.
        text.setTextSize(index == current ? maxSize : minSize);
        // Reused rows hand back the same TextView, so the check keeps each view in the list only
        // once.
        if (!itemViews.contains(text)) {
            itemViews.add(text);
        }
        return view;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
