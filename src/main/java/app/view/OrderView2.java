/*
 * Callbacks for the order page on location and trip updates, pausing, reloading the order, and
 * showing the remaining time and distance.
 */
package app.view;

import com.fenbetra.driver.bean.data.OrderDetails;

/**
 * 专车订单详情页：OrderTracker 的回调
 */
public interface OrderView2 {

    void computeDistanceTime(boolean force);

    void onLocationUpdate();

    void onTripUpdate();

    void onAutoPause();

    void enablePause();

    void refreshOrder();

    void reloadOrder();

    void onOrderDetailsUpdated(OrderDetails orderDetails);

    void updateLeftInfo(int leftTime, double leftDistance);
}
