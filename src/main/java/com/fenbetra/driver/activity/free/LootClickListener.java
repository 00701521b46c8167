/*
 * Handles a tap on a row's grab button by opening a confirm dialog for that order. The dialog gets
 * a LootConfirmCallback holding this listener, so confirming can reach the activity and order kept
 * here.
 */
package com.fenbetra.driver.activity.free;

import android.view.View;

import com.fenbetra.driver.activity.dialog.SFLootOrderDialog;
import com.fenbetra.driver.bean.data.SFOrderData;

/**
 * 抢单按钮事件
 *
 */
public class LootClickListener implements View.OnClickListener {

    public final FreeOrderListActivity activity;
    public final SFOrderData order;

    public LootClickListener(FreeOrderListActivity activity, SFOrderData order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        //confirm按钮回调
        SFLootOrderDialog rushOrderDialog = new SFLootOrderDialog(activity, order, new LootConfirmCallback(this));
        rushOrderDialog.show();
    }
}
