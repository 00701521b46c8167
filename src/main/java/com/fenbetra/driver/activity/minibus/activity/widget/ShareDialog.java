/*
 * Builds its view in code: a vertical white panel with optional title and content lines, followed
 * by two tappable share lines, each tagged with its share type. The dialog itself is the click
 * listener for both share lines and reads the type back from the tapped view's tag.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetra.driver.R;

import callback.ResultCallback;

/**
 * 分享弹出层：选择微信好友（0）或朋友圈（1），选中的类型以 Integer 交给回调
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public ResultCallback callback;

    public ShareDialog(Context context, String title, ResultCallback callback) {
        // The short form passes a null content, which addText skips.
        this(context, title, null, callback);
    }

    public ShareDialog(Context context, String title, String content, ResultCallback callback) {
        super(context, R.style.Dialog);
        this.callback = callback;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // setPadding takes raw pixels, so this spacing does not scale with screen density.
        layout.setPadding(30, 30, 30, 30);
        addText(layout, title, null);
        addText(layout, content, null);
        addText(layout, "微信好友", 0);
        addText(layout, "朋友圈", 1);
        setContentView(layout);
    }

    private void addText(LinearLayout layout, String text, Integer shareType) {
        // Null or empty text adds nothing, so the title and content are optional; only lines given
        // a shareType become clickable.
        if (text == null || text.isEmpty()) return;
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(0, 20, 0, 20);
        if (shareType != null) {
            tv.setTag(shareType);
            tv.setOnClickListener(this);
        }
        layout.addView(tv);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back; callback must not be null. The tag is always an Integer,
        // because only tagged lines get this listener.
        dismiss();
        callback.onResult(v.getTag());
    }
}
