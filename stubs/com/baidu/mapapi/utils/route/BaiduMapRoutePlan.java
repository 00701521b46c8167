// Stand-in for the Baidu map SDK (not served): opens the Baidu Map app's driving route through its bdapp:// link.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    /** No web page is offered here in place of the app, so there is nothing to switch. */
    public static void setSupportWebRoute(boolean support) {
    }

    /** Throws ActivityNotFoundException when no app takes the link (the Baidu Map app is not installed). */
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        if (option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("start and end points are needed");
        }
        Uri uri = Uri.parse("bdapp://map/direction?origin=" + option.startPoint.latitude + "," + option.startPoint.longitude
                + "&destination=" + option.endPoint.latitude + "," + option.endPoint.longitude + "&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
