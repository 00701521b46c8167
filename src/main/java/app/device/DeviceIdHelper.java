/*
 * Returns the utdid from the cached device record, or a fixed placeholder string when there is no
 * record or its utdid is empty.
 */
package app.device;

import android.content.Context;

import app.util.StringUtils;

public class DeviceIdHelper {
    public static String getDeviceId(Context context) {
        DeviceInfo deviceInfo = DeviceInfoProvider.getDeviceInfo(context);
        if (deviceInfo != null && !StringUtils.isEmpty(deviceInfo.getUtdid())) {
            return deviceInfo.getUtdid();
        }
        return "ffffffffffffffffffffffff";
    }
}
