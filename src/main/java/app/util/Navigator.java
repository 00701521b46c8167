/*
 * Instance methods that, from a given Context, open app screens, system settings and the Baidu Map
 * driving route, or send a broadcast. The class holds no state, so any instance behaves the same.
 * Only openLocationSettings and openDescendAcceptOrder add FLAG_ACTIVITY_NEW_TASK; the other
 * activity launches depend on the Context passed in. Of all the methods, only openLocationSettings
 * and openBaiduDrivingRoute catch launch failures.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.fenbetra.driver.activity.common.CommonWebViewActivity;
import com.fenbetra.driver.activity.dialog.DescendAcceptOrderActivity;
import com.fenbetra.driver.activity.more.IdeaActivity;
import com.fenbetra.driver.activity.usercenter.CarSettingActivity;
import com.fenbetra.driver.bean.CarTypeDownBean;

public class Navigator {

    /**
     * 打开车辆设置
     */
    public void openCarSettings(Context context) {
        Intent intent = new Intent(context, CarSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开定位设置
     */
    public void openLocationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets this start from a non-Activity context such as a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices without a location settings screen get the main settings screen instead; if
            // that also fails, the call ends silently.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * 打开反馈界面
     *
     * @param context
     */
    public void openFeedback(Context context) {
        Intent intent = new Intent(context, IdeaActivity.class);
        context.startActivity(intent);
    }

    /**
     * 发送订单结束广播
     */
    public void sendOverOrderBroadcast(Context context) {
        Intent intent = new Intent();
        // Only receivers registered for this exact action string receive it, and no extras are
        // attached.
        intent.setAction("ACTION_OVER_ORDER");
        context.sendBroadcast(intent);
    }

    /**
     * 打开指定页面
     *
     * @param context
     * @param url
     * @param title
     */
    public void openWebPage(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 打开百度地图
     */
    public boolean openBaiduDrivingRoute(Activity activity, double startLatitude, double startLongitude, String startAddr,
                                      double endLatitude, double endLongitude, String endAddr) {
        // 构建 导航参数
        LatLng startLatLng = new LatLng(startLatitude, startLongitude);
        LatLng endLatLng = new LatLng(endLatitude, endLongitude);
        RouteParaOption param = new RouteParaOption().startPoint(startLatLng).endPoint(endLatLng);
        // Returns true only when both Baidu calls finish without throwing; any exception is
        // printed and gives false.
        boolean success = false;
        try {
            BaiduMapRoutePlan.setSupportWebRoute(false);
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(param, activity);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 打开Descend抢单界面
     * @param context
     * @param carTypeDownBean
     */
    public void openDescendAcceptOrder(Context context, CarTypeDownBean carTypeDownBean){
        Intent intent = new Intent(context, DescendAcceptOrderActivity.class);
        // NEW_TASK lets this be called from a non-Activity context; the bean is sent under the key
        // "carTypeDownBean".
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("carTypeDownBean", carTypeDownBean);
        context.startActivity(intent);
    }
}
