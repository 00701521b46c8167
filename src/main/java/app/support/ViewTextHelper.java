/*
 * Static helpers that set the text of a view inside a layout and cap an EditText's input length.
 */
package app.support;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 给布局中的文本控件赋值
 */
public class ViewTextHelper {

    public static void setText(View parent, int id, CharSequence text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        // Replaces any filters the field already had with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
