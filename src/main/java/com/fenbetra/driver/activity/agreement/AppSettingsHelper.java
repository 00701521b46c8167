/*
 * Opens the system app-details settings screen for this app, addressed by a "package:" URI built
 * from the given context's package name.
 */
package com.fenbetra.driver.activity.agreement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页
 */
public class AppSettingsHelper {

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK allows a non-Activity context, such as the application, to start this screen
        // without a launch error.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
