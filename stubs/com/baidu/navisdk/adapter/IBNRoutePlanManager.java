// Stand-in for the Baidu navigation SDK (not served): plans a navigation route through the given nodes.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {

    int MSG_NAVI_ROUTE_PLAN_START = 1;
    int MSG_NAVI_ROUTE_PLAN_SUCCESS = 2;
    int MSG_NAVI_ROUTE_PLAN_FAILED = 3;

    boolean routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
