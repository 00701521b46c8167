// Stand-in for the Baidu navigation SDK (not served): the route guidance screen's lifecycle hooks (no guidance view is made here).
package com.baidu.navisdk.adapter;

import android.content.res.Configuration;
import android.view.KeyEvent;

public interface IBNRouteGuideManager {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean isNaviEnd);

    void onBackPressed(boolean isFromDialog);

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
