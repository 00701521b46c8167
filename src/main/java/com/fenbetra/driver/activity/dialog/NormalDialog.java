/*
 * A confirm/cancel dialog with a title and a message. Both constructors store their arguments in
 * fields, inflate the layout, bind views, style the window and call initViews. initViews copies
 * title and content into the views and wires the buttons: cancel only dismisses, while confirm
 * notifies the callback first.
 */
package com.fenbetra.driver.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;

import callbacks.ConfirmCallback;

/**
 * Describe: 正常的弹窗
 */
public class NormalDialog extends Dialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    /**
     * Default title, kept by the three-argument constructor, which has no title parameter.
     */
    public String title = "温馨提示";
    public String content = "";
    public ConfirmCallback listener;

    public NormalDialog(Context context, String content, ConfirmCallback listener) {
        super(context, R.style.Dialog);
        this.content = content;
        this.listener = listener;
        // 得到加载view
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_normal, null);
        // The field assignments and this binding must both come before initViews, which reads
        // title and content and uses the bound views.
        ButterKnife.bind(this, view);
        configureWindow();
        initViews();
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * Same steps as the other constructor, with the title replaced by the caller's value.
     */
    public NormalDialog(Context context, String title, String content, ConfirmCallback listener) {
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        this.listener = listener;
        // 得到加载view
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_normal, null);
        ButterKnife.bind(this, view);
        configureWindow();
        initViews();
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * Centres the window at full opacity and dims what lies behind it by 0.7.
     */
    private void configureWindow() {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
    }

    public void initViews() {
        tvTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the dialog then just closes.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    /**
     * Call after construction, once the views are bound; GONE also removes the button's space from
     * the layout.
     */
    public void hideCancelButton() {
        btnCancel.setVisibility(View.GONE);
    }
}
