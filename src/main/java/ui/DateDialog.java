/*
 * Shows a layout as a dialog pinned to the bottom of the screen at full width.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenbetra.driver.R;

/**
 * 底部弹出的日期选择框，内容取自给定布局；getView() 取其中的控件
 */
public class DateDialog extends Dialog {

    private final View view;

    public DateDialog(Context context, int layoutResId) {
        super(context, R.style.Dialog);
        // Inflated without a parent, so the root's own layout width and height are not applied;
        // the window attributes set the size.
        view = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(view);
        // The window exists only after setContentView, so its attributes are changed after that
        // call.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attrs);
    }

    public View getView() {
        return view;
    }
}
