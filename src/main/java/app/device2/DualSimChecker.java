/*
 * Reports a dual-SIM device when the telecom service lists at least two call-capable phone
 * accounts, and returns false when the service lookup gives null.
 */
package app.device2;

import android.content.Context;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import java.util.List;

public class DualSimChecker {

    public static boolean hasDualSim(Context ct) {
        TelecomManager telecomManager = ((TelecomManager) ct.getSystemService(Context.TELECOM_SERVICE));
        if (telecomManager != null) {
            List<PhoneAccountHandle> phoneAccountHandles = telecomManager.getCallCapablePhoneAccounts();
            if (phoneAccountHandles.size() >= 2) {
                return true;
            }
        }
        return false;
    }
}
