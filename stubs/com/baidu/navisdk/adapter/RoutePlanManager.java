// Stand-in for the Baidu navigation SDK (not served): a route plan to the given nodes answers start then success on the handler (failure with fewer than two nodes).
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

class RoutePlanManager implements IBNRoutePlanManager {

    @Override
    public boolean routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
        boolean planned = nodes != null && nodes.size() >= 2;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
            handler.sendEmptyMessage(planned ? MSG_NAVI_ROUTE_PLAN_SUCCESS : MSG_NAVI_ROUTE_PLAN_FAILED);
        }
        return planned;
    }
}
