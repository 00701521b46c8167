/*
 * Called when the grab dialog is confirmed. It ignores the results and asks the listener's
 * activity to grab the listener's order by its id.
 */
package com.fenbetra.driver.activity.free;

import com.fenbetra.driver.bean.data.SFOrderData;

import callbacks.ConfirmCallback;

/**
 * 抢单confirm回调
 *
 */
public class LootConfirmCallback implements ConfirmCallback {

    public final LootClickListener clickListener;

    public LootConfirmCallback(LootClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm(Object... results) {
        SFOrderData order = clickListener.order;
        clickListener.activity.lootOrder(order.getId());
    }
}
