// Stand-in for the JMessage IM client (not served): init only records that it was called and with which roaming flag.
package cn.jpush.im.android.api;

import android.content.Context;

public class JMessageClient {

    public static Context context;
    public static boolean msgRoaming;

    public static void init(Context ctx, boolean roaming) {
        context = ctx.getApplicationContext();
        msgRoaming = roaming;
    }
}
