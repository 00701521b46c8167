// Stand-in for the Baidu IM SDK (not served): shows a short toast through the context the map SDK was initialised with (logged when there is none).
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;

public class TipTool {

    public static void toast(String message) {
        Context context = SDKInitializer.getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            Log.i("TipTool", message);
        }
    }
}
