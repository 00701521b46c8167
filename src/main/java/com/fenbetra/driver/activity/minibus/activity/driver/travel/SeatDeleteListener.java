/*
 * Click handler for one empty seat view. It asks the presenter to set the order's seat count one
 * lower and passes itself to SeatDeleteCallback, which updates the UI on success.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.view.View;

public class SeatDeleteListener implements View.OnClickListener {
    public final TravelMyActivity activity;
    public final View seatView;

    public SeatDeleteListener(TravelMyActivity activity, View seatView) {
        this.activity = activity;
        this.seatView = seatView;
    }

    @Override
    public void onClick(View view) {
        // The count never drops below one: with ccrNum 3 the request asks for 2, and with ccrNum 1
        // a tap does nothing.
        if (activity.orderDetail.getOrderDetail().getZcOrder().getCcrNum() > 1) {
            activity.presenter.loadCcrInfo(activity.orderId, (activity.orderDetail.getOrderDetail().getZcOrder().getCcrNum() - 1), new SeatDeleteCallback(this));
        }
    }
}
