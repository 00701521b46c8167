// Stand-in for the JCore privacy switch (not served): nothing is collected here, so the user's answer is not kept.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean isAuth) {
    }
}
