/*
 * Shows one flight's details in a centered modal dialog and reports the driver's confirmation
 * through a callback. The constructor inflates the layout and binds its views with ButterKnife. It
 * then styles the window and fills the text fields from the given FlightData. Binding has to come
 * first, because filling writes to the bound views. Confirming calls the optional listener and
 * then closes the dialog.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.data.FlightData;

import callback.ResultCallback;

/**
 * 航班信息弹出层
 *
 */

public class FlightDialog extends Dialog {
    public ResultCallback listener;
    @BindView(R.id.tv_flightNo)
    public TextView tvFlightNo;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_arrivedTime)
    public TextView tvArrivedTime;
    @BindView(R.id.tv_floor)
    public TextView tvFloor;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    public FlightData flightData;

    public FlightDialog(Context context, FlightData flightData, ResultCallback listener) {
        super(context, R.style.Dialog);
        this.flightData = flightData;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_flight, null);
        ButterKnife.bind(this, layout);
        configureWindow();
        fillFlightInfo();
        // Taps outside the window do not close it; nothing here disables the back key, and
        // cancelling that way never calls the listener.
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


    public void fillFlightInfo() {

        String arrivedTime = "";
        // Each value is wrapped in a font tag, so only the value is coloured and the label keeps
        // the default colour; the arrival time gets a different colour from the other three lines.
        tvFlightNo.setText(Html.fromHtml("航班号：<font color=#333333>" + flightData.getFlightNo() + "</font>"));
        tvStatus.setText(Html.fromHtml("状态：<font color=#333333>" + flightData.getFlightState() + "</font>"));
        // Both getArrActual and getArrEstimated are read with contains and substring, so both must
        // return non-null strings.
        String realArrivedTime = flightData.getArrActual();
        // "0001-" 开头表示没有时间，此时改用预计到达时间
        if (realArrivedTime.contains("0001-")) {
            String estiArrivedTime = flightData.getArrEstimated();
            if (estiArrivedTime.contains("0001-")) {
                arrivedTime = "未知";
            } else {
                // Keeps only the text after the first "T", so "...T08:30:00" becomes "08:30:00";
                // if there is no "T", indexOf gives -1, the start index becomes 0 and the whole
                // string is kept.
                arrivedTime = (estiArrivedTime.substring(estiArrivedTime.indexOf("T") + 1, estiArrivedTime.length()));
            }
        } else {
            // The actual arrival time is used whenever it is set; the estimate is read only as the
            // fallback.
            arrivedTime = (realArrivedTime.substring(realArrivedTime.indexOf("T") + 1, realArrivedTime.length()));
        }
        tvArrivedTime.setText(Html.fromHtml("到达时间：<font color=#fea805>" + arrivedTime + "</font>"));
        tvFloor.setText(Html.fromHtml("航站楼：<font color=#333333>" + flightData.getArrTerminal() + "</font>"));

        // The listener is optional; the dialog always closes on confirm, and onResult runs before
        // dismiss.
        btnConfirm.setOnClickListener(v1 -> {
            if (listener != null) {
                listener.onResult();
            }
            dismiss();
        });
    }
}
