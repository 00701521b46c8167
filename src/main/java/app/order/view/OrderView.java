package app.order.view;

import com.fenbetra.driver.bean.data.OrderData;

import java.util.List;

/**
 * What OrdinaryPresenter reports back to the service that owns it.
 */
public interface OrderView {

    /** type 1-网络/听单异常 2-GPS异常 */
    void showStatusError(int type, String title, String msg);

    void showStartingOrder();

    void showOrders(List<OrderData> orders);
}
