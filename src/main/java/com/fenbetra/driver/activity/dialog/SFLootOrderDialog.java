/*
 * Shows an order's service time and its start and end places along with a ten-second countdown.
 * Confirm invokes the callback and then dismisses the dialog. Cancel dismisses it, and reaching
 * zero dismisses it on its own. The countdown runs through countDownHandler: message 1 schedules a
 * runnable one second later that decrements the count and then either dismisses or updates the
 * text and sends message 1 again. dismiss() sets the count to zero, so the next pending tick ends
 * the chain.
 */
package com.fenbetra.driver.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.data.SFOrderData;

import app.util.DateUtils;

import callbacks.ConfirmCallback;

public class SFLootOrderDialog extends Dialog {

    @BindView(R.id.tv_count_down)
    public TextView tvCountDown;
    @BindView(R.id.tv_service_time)
    public TextView tvServiceTime;
    @BindView(R.id.tv_from)
    public TextView tvFrom;
    @BindView(R.id.tv_to)
    public TextView tvTo;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    /**
     * This holds the seconds left and also signals the ticker to stop once it is zero or below.
     */
    public int countDown = 10;
    public SFOrderData order;

    public ConfirmCallback callback;

    public SFLootOrderDialog(Context context, SFOrderData order, ConfirmCallback callback) {
        super(context, R.style.Dialog);
        this.order = order;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_sf_order_confirm, null);

        // The views have to be bound first, because setupWindow and initContent use them.
        ButterKnife.bind(this, view);

        setupWindow();
        // initContent starts the countdown here in the constructor, not when show() is called.
        initContent();
        // Outside taps do not cancel, so the dialog only closes through the buttons, the back key,
        // or the countdown.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        countDown = 0;
        super.dismiss();
    }

    private void setupWindow() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.alpha = 1.0f;
        attr.dimAmount = 0.7f;
        getWindow().setAttributes(attr);
    }

    public void initContent() {
        tvCountDown.setText("" + countDown);
        // The service time is formatted by DateUtils.formatRelativeDay before it is shown.
        String serviceTime = DateUtils.formatRelativeDay(order.getJieSongTimeStr());
        tvServiceTime.setText(serviceTime);
        tvFrom.setText(order.getShangChe());
        tvTo.setText(order.getXiaChe());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed. Confirm then just closes the dialog.
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
        // Sends the first message, and each tick after it sends the next one.
        countDownHandler.sendEmptyMessage(1);
    }

    // Ticks the countdown once per second and closes the dialog when it runs out
    public Handler countDownHandler = new Handler() {
        // The Handler is created in a field initializer, so it binds to the looper of the thread
        // that builds the dialog. Only message 1 starts a tick.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countDownHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // From 10, the first tick shows 9, and the tenth tick reaches 0 and
                        // dismisses, about ten seconds after construction.
                        countDown--;
                        if (countDown <= 0) {
                            // After a manual dismiss, the dialog is no longer showing, so this
                            // tick only ends the chain.
                            if (isShowing()) SFLootOrderDialog.this.dismiss();
                        } else {
                            tvCountDown.setText("" + countDown);
                            countDownHandler.sendEmptyMessage(1);
                        }
                    }
                }, 1000);
            }
        }
    };
}
