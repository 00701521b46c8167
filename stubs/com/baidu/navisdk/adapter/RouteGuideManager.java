// Stand-in for the Baidu navigation SDK (not served): the route guidance gives a plain view (no map or guidance is drawn); the screen's lifecycle hooks have nothing to drive.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

class RouteGuideManager implements IBNRouteGuideManager {

    @Override
    public View onCreate(Activity activity) {
        View view = new View(activity);
        view.setBackgroundColor(0xFF3385FF);
        return view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy(boolean isNaviEnd) {
    }

    @Override
    public void onBackPressed(boolean isFromDialog) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
