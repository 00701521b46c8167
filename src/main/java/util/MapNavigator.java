/*
 * Checks whether the Baidu Map app is installed and, if it is, opens it on a walking route between
 * two named points; otherwise it shows a short toast.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;

/**
 * Hands a walking route over to the Baidu Map app installed on the phone.
 */
public class MapNavigator {

    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static boolean isInstalled(Context context) {
        try {
            // Any installed version counts; the package info itself is not used.
            context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void navigate(Context context, LatLng from, LatLng to, String fromName, String toName) {
        // Uri.encode keeps characters such as | and & in the place names from breaking the query.
        // coord_type bd09ll matches the Baidu LatLng values passed in.
        String uri = "baidumap://map/direction?origin=latlng:" + from.latitude + "," + from.longitude
                + "|name:" + Uri.encode(fromName) + "&destination=latlng:" + to.latitude + "," + to.longitude
                + "|name:" + Uri.encode(toName) + "&mode=walking&coord_type=bd09ll";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The intent targets only that app; if it is missing, startActivity throws, so callers
        // check isInstalled first and call showNotInstalled otherwise.
        intent.setPackage(BAIDU_MAP_PACKAGE);
        // Needed when the context is not an Activity, for example a service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showNotInstalled(Context context) {
        Toast.makeText(context, "未安装百度地图，无法导航", Toast.LENGTH_SHORT).show();
    }
}
