/*
 * Thin subclass of the AndroidX divider decoration that adds nothing to it.
 */
package decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分隔线，orientation 1 为竖直列表
 */
public class DividerDecoration extends DividerItemDecoration {

    /**
     * Pass DividerItemDecoration.VERTICAL or HORIZONTAL; any other value makes the superclass
     * throw.
     */
    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
