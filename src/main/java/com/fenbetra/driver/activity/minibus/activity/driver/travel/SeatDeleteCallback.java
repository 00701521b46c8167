/*
 * Completes a seat removal after the presenter accepts the lower seat count. It reloads the
 * same-person list, lowers the cached ccrNum by one and removes the tapped seat view from llSeat.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.view.View;

import callback.ResultCallback;

public class SeatDeleteCallback implements ResultCallback {
    public final SeatDeleteListener listener;

    public SeatDeleteCallback(SeatDeleteListener seatDeleteListener) {
        this.listener = seatDeleteListener;
    }

    @Override
    public void onResult(Object... objects) {
        listener.activity.presenter.loadSamePersonList(listener.activity.orderId, 10, 1);
        listener.activity.orderDetail.getOrderDetail().getZcOrder().setCcrNum(listener.activity.orderDetail.getOrderDetail().getZcOrder().getCcrNum() - 1);
        listener.activity.llSeat.removeView(listener.seatView);

        // The last child of llSeat is where showOrderDetail places the add-seat view, so a view
        // hidden at seatLimit comes back once a seat is freed.
        listener.activity.llSeat.getChildAt(listener.activity.llSeat.getChildCount() - 1).setVisibility(View.VISIBLE);
    }
}
