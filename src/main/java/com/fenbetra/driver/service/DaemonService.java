package com.fenbetra.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs in the :daemon process as the daemon half of the keep-alive pair; it does no work itself.
 */
public class DaemonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
