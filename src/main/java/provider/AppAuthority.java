package provider;

import android.content.Context;

/**
 * 应用 FileProvider 的 authority（清单中 provider 的 android:authorities）
 */
public class AppAuthority {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }
}
