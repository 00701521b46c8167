/*
 * Lets the user choose whether a repeat applies on workdays, weekends or both, using two
 * checkboxes in a centered modal dialog. The constructor binds the views and pre-checks the boxes
 * from loopType. It also wires two buttons: cancel only closes the dialog, while confirm passes
 * both checkbox states to the optional listener and then closes it.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;

import callback.ResultCallback;

/**
 * 循环设置弹出层
 *
 */

public class LoopDialog extends Dialog {
    public ResultCallback listener;
    public Context context;

    @BindView(R.id.cb_weekend)
    public CheckBox cbWeekend;
    @BindView(R.id.cb_workday)
    public CheckBox cbWorkday;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    /**
     * This selection code is read once, in setupViews; changing the field later does not update
     * the boxes.
     */
    public int loopType;

    public LoopDialog(Context context, int loopType, ResultCallback listener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.loopType = loopType;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.sf_dialog_loop, null);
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
        // 3：工作日和周末，2：周末，1：工作日
        if (loopType == 3) {
            cbWorkday.setChecked(true);
            cbWeekend.setChecked(true);
        } else if (loopType == 2) {
            cbWeekend.setChecked(true);
        } else if (loopType == 1) {
            cbWorkday.setChecked(true);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The arguments are (workday, weekend), so an untouched loopType of 3 sends
                    // (true, true); both can be false if the user clears both boxes.
                    listener.onResult(cbWorkday.isChecked(), cbWeekend.isChecked());
                }
                dismiss();
            }
        });
    }

    /**
     * Uses the Context stored by the constructor rather than the dialog's own context.
     */
    public void showToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}
