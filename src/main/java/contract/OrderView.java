/*
 * Callback for a screen that shows one order's details.
 */
package contract;

import com.fenbetra.driver.bean.data.OrderDetails;

/**
 * 订单详情：OrderPresenter 的结果回调
 */
public interface OrderView {

    void onOrderDetails(OrderDetails order);

    /** 接单车型变化后刷新显示 */
    void updateCarTypeText();
}
