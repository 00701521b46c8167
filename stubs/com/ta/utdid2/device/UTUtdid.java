// Stand-in for Alibaba UTDID (not served): a random device id made once and kept in the app's SharedPreferences; method names as the code calls them.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class UTUtdid {

    private static UTUtdid instance;

    private final Context context;

    private UTUtdid(Context context) {
        this.context = context;
    }

    /** instance(context): one per application context. */
    public static synchronized UTUtdid a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UTUtdid(app);
        }
        return instance;
    }

    /** getValue(): the kept id, made on first use (24 characters of Base64 over 18 random bytes). */
    public synchronized String a() {
        SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
