/*
 * Checks for a newer app version and shows an update dialog. requestAppUpdate posts the installed
 * version name to the version endpoint. On success it hands the parsed UpdateBean to
 * showUpdateIfNewer, which delegates to compareAndShowUpdate. That method compares dot-separated
 * version parts and opens UpdateVersionDialog only when the server's version is newer.
 */
package app.map;

import android.content.Context;

import com.fenbetra.driver.activity.minibus.activity.widget.UpdateVersionDialog;
import com.fenbetra.driver.bean.data.UpdateBean;

import app.net.ApiClient;
import app.net.SerializableParams;
import app.support.ApiUrls;
import app.util.UpdateChecker;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtils {
    public static void showUpdateIfNewer(Context context, final UpdateBean data) {
        compareAndShowUpdate(context,data);
    }

    /**
     * 比较当前版本号和获取到的最新版本号
     *
     * @param context
     * @param data
     */
    public static void compareAndShowUpdate(Context context, final UpdateBean data) {
        String version = UpdateChecker.getVersionName(context);
        // Identical version strings stop here, before any parsing.
        if (version.equals(data.getVersion())) {
            return;
        }
        //版本号以“.”为分割，截取版本号
        String[] versionName = version.split("\\.");
        String[] newVersionName = data.getVersion().split("\\.");
        //获取最小长度值
        int length = versionName.length < newVersionName.length ? versionName.length : newVersionName.length;
        int minVal = 0, maxVal = 0;

        boolean result = false;
        // Parts are compared as integers, so "1.10" is newer than "1.9"; a non-numeric part throws
        // NumberFormatException. The first position where the parts differ decides the result.
        for (int flag = 0; flag < length; flag++) {
            minVal = Integer.parseInt(versionName[flag]);
            maxVal = Integer.parseInt(newVersionName[flag]);
            if (minVal < maxVal) {
                result = true;
                break;
            } else if (minVal > maxVal) {
                // An older server version returns at once, so no dialog is shown.
                return;
            }
        }
        // When the common parts are equal, a longer server version counts as newer. Installed
        // "1.2" against server "1.2.1" shows the dialog, while installed "1.2.1" against "1.2"
        // does not.
        result = result ? result : newVersionName.length > versionName.length;
        if (result) {
            (new UpdateVersionDialog(context, data, null)).show();
        }
    }

    public static void requestAppUpdate(final Context context) {
        Map<String, Object> map = new HashMap<>();
        // The request sends the installed version name along with serviceType 3 and type Android.
        map.put("serviceType", Integer.valueOf(3));
        map.put("type", "Android");
        map.put("version", UpdateChecker.getVersionName(context));
        ApiClient.getInstance().postFormatted(ApiUrls.VERSION_URL, map, UpdateBean.class, true, "version", new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(int statusCode, SerializableParams responseParams) {
                // Holds the UpdateBean the client was asked to parse; null means there is
                // nothing to compare. Failures show nothing.
                UpdateBean updateData = (UpdateBean) responseParams.getTypedTag();
                if (updateData != null) {
                    UpdateUtils.showUpdateIfNewer(context, updateData);
                }
            }

            @Override
            public void onFailure(int statusCode, SerializableParams errorResponseParams) {
            }
        });
    }
}
