// Stand-in for the Baidu map SDK (not served): records the privacy consent and the initialisation.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean agreePrivacy;
    private static Context context;

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreePrivacy = agree;
    }

    /** Without the privacy consent the SDK stays uninitialised, as the real one refuses to start. */
    public static void initialize(Context ctx) {
        if (agreePrivacy) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** The application context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
