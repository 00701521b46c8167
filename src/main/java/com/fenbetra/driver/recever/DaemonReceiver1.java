/*
 * Accepts any broadcast delivered to it and takes no action, because its onReceive body is empty.
 */
package com.fenbetra.driver.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DaemonReceiver1 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
