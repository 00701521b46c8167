/*
 * Runs the cancel after confirmation. It ignores its arguments, clears the row's collect icon,
 * then asks the activity to delete the favourite by its id.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import android.widget.ImageButton;

import com.fenbetra.driver.R;

import callback.ResultCallback;

public class CancelConfirmCallback implements ResultCallback {
    public final CancelCollectListener listener;

    public CancelConfirmCallback(CancelCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object... objects) {
        ((ImageButton) listener.holder.getView(R.id.tv_collection)).setSelected(false);
        listener.activity.cancelCollection(listener.collect.getId());
    }
}
