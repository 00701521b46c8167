package app.navigation;

import com.fenbetra.driver.bean.data.SFNavigationLineData;

import java.util.List;

/**
 * 导航回调接口 - 用于处理导航过程中的各种事件
 *
 */
public interface NavigationCallback {

    /**
     * 显示路线线
     *
     * @param lines 路线线列表
     * @param useViewportZoomToFit 是否用于视口缩放
     */
    void showRouteLines(List<SFNavigationLineData> lines, boolean useViewportZoomToFit);

    /**
     * 清除路线
     */
    void clearRoute();

    /**
     * 导航结束
     */
    void onNavigationEnd();

    /**
     * 位置变化
     *
     * @param time 当前时间
     * @param distanceFromStart 距离起点
     */
    void onPositionChanged(long time, double distanceFromStart);

    /**
     * 显示警告
     */
    void showWarnings(List<String> warnings);
}
