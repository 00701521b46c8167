/*
 * The constructor inflates the dialog layout and adds one inflated row per list entry under
 * lv_items, in list order. It marks the row whose name equals selected and wires the cancel button
 * to dismiss only. setupWindow adjusts the window afterwards.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.SelectItemData;

import java.util.List;

import callback.ResultCallback;

/**
 * 底部单选弹出层：点中一项即回调该项（SelectItemData）并关闭
 */
public class NormalSelectDialog extends Dialog {

    /**
     * list must not be null; an empty list gives a dialog with only the title and cancel button. A
     * null selected marks no row.
     */
    public NormalSelectDialog(Context context, String title, List<SelectItemData> list, String selected,
                              final ResultCallback listener) {
        super(context, R.style.Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_select, null);
        ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
        LinearLayout lvItems = (LinearLayout) layout.findViewById(R.id.lv_items);
        for (final SelectItemData item : list) {
            // Inflated against lvItems with attachToRoot false, so the row gets its XML layout
            // params but is added explicitly below.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_normal_select_item, lvItems, false);
            tv.setText(item.getName());
            // The match is exact and case-sensitive; entries with a null name are never marked,
            // and if several names equal selected, all of them are marked.
            tv.setSelected(item.getName() != null && item.getName().equals(selected));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, a tap still closes the dialog.
                    if (listener != null) {
                        listener.onResult(item);
                    }
                    dismiss();
                }
            });
            lvItems.addView(tv);
        }
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
    }

    /**
     * 贴底、铺满宽度；在 show() 之后调用
     */
    public void setupWindow() {
        // Only gravity and width change; height keeps whatever value the window already has.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attrs);
    }
}
