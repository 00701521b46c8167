// Stand-in for the JMessage IM client (not served): there is no IM service here, so init has nothing to start.
package cn.jpush.im.android.api;

import android.content.Context;

public class JMessageClient {

    public static void init(Context ctx, boolean roaming) {
    }
}
