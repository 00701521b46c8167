/*
 * Starts MyService on any broadcast received while UserData reports the driver online. On a
 * shutdown broadcast it also sets is_restart under mileage_abnormal, so a later session can tell
 * the device was powered off.
 */
package com.fenbetra.driver.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.MyService;

import app.util.PreferenceHelper;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks run independently, so a shutdown broadcast for an online driver starts the
        // service before the flag is written.
        if(UserData.isOnline(context)){
            Intent mIntent=new Intent(context, MyService.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(mIntent);
        }
        if(Intent.ACTION_SHUTDOWN.equals(intent.getAction())){//接收到关机广播时记录is_restart标记
            PreferenceHelper.putBoolean(ShareCarDriverApplication.getInstance(),"mileage_abnormal","is_restart",true);
        }
    }

}
