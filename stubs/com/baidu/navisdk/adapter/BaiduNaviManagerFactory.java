// Stand-in for the Baidu navigation SDK (not served): hands out the navigation managers.
package com.baidu.navisdk.adapter;

public class BaiduNaviManagerFactory {

    private static final IBaiduNaviManager NAVI_MANAGER = new NaviManager();
    private static final IBNTTSManager TTS_MANAGER = new TtsManager();
    private static final IBNRoutePlanManager ROUTE_PLAN_MANAGER = new RoutePlanManager();
    private static final IBNRouteGuideManager ROUTE_GUIDE_MANAGER = new RouteGuideManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE_MANAGER;
    }
}
