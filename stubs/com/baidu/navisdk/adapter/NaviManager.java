// Stand-in for the Baidu navigation SDK (not served): the engine starts at once; the key check is refused (no licence service), which the engine does not need here.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class NaviManager implements IBaiduNaviManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context, String sdcardRootPath, String appFolderName, final INaviInitListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.onAuthResult(1, "no navigation licence service: the key check is refused");
                listener.initSuccess();
            }
        });
    }
}
