package com.fenbetra.driver.trace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenbetra.driver.service.OrdinaryService;

/**
 * Holds OrdinaryService's partial wake lock while the screen is off, so order listening keeps
 * running, and lets it go when the screen comes back.
 */
public class PowerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (OrdinaryService.wakeLock == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (!OrdinaryService.wakeLock.isHeld()) {
                OrdinaryService.wakeLock.acquire();
            }
        } else if (OrdinaryService.wakeLock.isHeld()) {
            OrdinaryService.wakeLock.release();
        }
    }
}
