// Stand-in for the JChat toast helper (not served): shows the text as a short Android Toast.
package jiguang.chat.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
