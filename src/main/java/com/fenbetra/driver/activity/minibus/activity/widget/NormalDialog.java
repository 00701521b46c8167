/*
 * Shows a title, a message and confirm/cancel buttons in a centered modal dialog, with an optional
 * progress bar and methods to hide either button or relabel confirm. Both constructors inflate the
 * same layout and bind its views, then copy title and content into them in setupViews; the
 * three-argument constructor keeps the default title. Cancel only closes the dialog, while confirm
 * calls the optional listener first. The helper methods change the bound views directly, so they
 * work any time after construction.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;

import callback.ResultCallback;

/**
 * 通用提示弹出层
 */

public class NormalDialog extends Dialog {
    public ResultCallback listener;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.dialog_progressbar)
    public ProgressBar dialogProgressbar;

    /**
     * This default is used by the three-argument constructor; the four-argument one overwrites it
     * with whatever it is given.
     */
    public String title = "温馨提示";
    public String content = "";

    /**
     * Writes to the view only; the content field keeps its value from the constructor.
     */
    public void setContent(String content) {
        this.tvContent.setText(content);
    }

    public NormalDialog(Context context, String title, String content, ResultCallback listener) {
        super(context, R.style.Dialog);
        // The fields are set before setupViews runs, because setupViews copies them into the
        // views.
        this.title = title;
        this.content = content;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.sf_dialog_normal, null);
        ButterKnife.bind(this, layout);
        configureWindow();
        setupViews();
        // Touches outside the window do not close the dialog, and cancelling with the back key
        // skips the listener.
        setCanceledOnTouchOutside(false);
        setContentView(layout);
    }

    public NormalDialog(Context context, String content, ResultCallback listener) {
        super(context, R.style.Dialog);
        this.content = content;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.sf_dialog_normal, null);
        ButterKnife.bind(this, layout);
        configureWindow();
        setupViews();
        setCanceledOnTouchOutside(false);
        setContentView(layout);
    }

    /**
     * 窗口居中并设置背景变暗
     */
    private void configureWindow() {
        getWindow().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.CENTER;
        attrs.alpha = 1.0f;
        attrs.dimAmount = 0.7f;
        getWindow().setAttributes(attrs);
    }


    public void setupViews() {
        tvTitle.setText(title);
        tvContent.setText(content);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; the dialog always closes on confirm, and onResult
                // runs before dismiss.
                if (listener != null) {
                    listener.onResult();
                }
                dismiss();
            }
        });
    }

    /**
     * Only switches the bar to visible; its starting visibility comes from the layout.
     */
    public void showProgress() {
        dialogProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also removes the button's space from the layout, unlike INVISIBLE.
     */
    public void hideCancelButton(){
        btnCancel.setVisibility(View.GONE);
    }

    public void hideConfirmButton(){
        btnConfirm.setVisibility(View.GONE);
    }

    public void setConfirmText(String text){
        btnConfirm.setText(text);
    }
}
