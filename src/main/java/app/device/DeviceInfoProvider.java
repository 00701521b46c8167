/*
 * Builds one DeviceInfo and caches it for the process. getDeviceInfo returns the cached record or
 * calls buildDeviceInfo. buildDeviceInfo obtains a utdid through UTUtdid and, only when that is
 * non-empty, fills a record with key, serial, the current time and a checksum over those fields. A
 * failed build returns null and leaves the cache empty, so the next call tries again.
 */
package app.device;

import android.content.Context;

import com.ta.utdid2.device.UTUtdid;

import app.util.DeviceIdentifiers;
import app.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceInfoProvider {
    /**
     * Set only by getDeviceInfo; once it is non-null, nothing in this class clears it, so later
     * changes to the device's identifiers are not picked up.
     */
    public static DeviceInfo cachedInfo = null;
    public static final Object lock = new Object();
    public static String cachedValue = "";

    public static final byte FORMAT_VERSION = 1;

    // Adler-32 over the formatted device fields
    public static long checksum(DeviceInfo deviceInfo) {
        // A null record yields 0, the same result as an empty formatted string, so a 0 checksum
        // does not tell the two apart.
        if (deviceInfo != null) {
            String format = "";

            String str = String.format(format,
                    deviceInfo.getUtdid(),
                    deviceInfo.getLabel(),
                    deviceInfo.getCreatedAt(),
                    deviceInfo.getSerial(),
                    deviceInfo.getKey());



            if (!StringUtils.isEmpty(str)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                // getBytes uses the platform default charset, so for non-ASCII fields the checksum
                // depends on that charset.
                adler32.update(str.getBytes());
                return adler32.getValue();
            }
        }
        return 0L;
    }


    /**
     * Synchronized on the class, so concurrent first calls build the record only once; a null
     * context with an empty cache returns null and caches nothing.
     */
    public static synchronized DeviceInfo getDeviceInfo(Context context) {

        if (cachedInfo != null) {
            return cachedInfo;
        }

        if (context != null) {
            return cachedInfo = buildDeviceInfo(context);
        }

        return null;
    }


    public static DeviceInfo buildDeviceInfo(Context context) {
        if (context != null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            // This monitor is separate from the class lock taken by getDeviceInfo, so it also
            // serialises callers that invoke buildDeviceInfo directly.
            synchronized (lock) {
                String utdid = UTUtdid.a(context).a();
                if (!StringUtils.isEmpty(utdid)) {
                    // Only one trailing newline is removed: "ABC\n" becomes "ABC", while "ABC\r\n"
                    // becomes "ABC\r".
                    if (utdid.endsWith("\n")) {
                        utdid = utdid.substring(0, utdid.length() - 1);
                    }
                    deviceInfo = new DeviceInfo();
                    long currentTimeMillis = System.currentTimeMillis();
                    String key = DeviceIdentifiers.getKey(context);
                    String serial = DeviceIdentifiers.getSerial(context);
                    deviceInfo.setLabel(key);
                    deviceInfo.setKey(key);
                    deviceInfo.setCreatedAt(currentTimeMillis);
                    deviceInfo.setSerial(serial);
                    deviceInfo.setUtdid(utdid);
                    // Computed after every other setter because checksum reads utdid, label,
                    // createdAt, serial and key from the record.
                    deviceInfo.setChecksum(checksum(deviceInfo));
                    return deviceInfo;
                }
            }
        }
        // Reached when the context is null or the utdid is empty.
        return null;
    }


}
