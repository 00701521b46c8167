/*
 * Handles a tap on the collect button of a list row by asking the user to confirm that they want
 * to stop following that driver.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import android.view.View;

import com.fenbetra.driver.activity.minibus.activity.data.passenger.ListMbpassengerCollect;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;

import adapter.ListAdapter2;

public class CancelCollectListener implements View.OnClickListener {
    public final SFCollectionActivity activity;
    public final ListAdapter2.ItemViewHolder holder;
    public final ListMbpassengerCollect collect;

    public CancelCollectListener(SFCollectionActivity activity, ListAdapter2.ItemViewHolder holder, ListMbpassengerCollect collect) {
        this.activity = activity;
        this.holder = holder;
        this.collect = collect;
    }

    @Override
    public void onClick(View v) {
        // The listener passes itself to the callback, which reads the activity, row holder and
        // item from it.
        new NormalDialog(activity.getActivity(), "您确认要取消关注该司机吗？", new CancelConfirmCallback(this)).show();
    }
}
