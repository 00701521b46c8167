/*
 * Callbacks for the driver's trip screen. It receives the order detail, the passengers on the same
 * route, the visitors, and a signal that the order is finished.
 */
package app.orderview;

import com.fenbetra.driver.activity.minibus.activity.data.VisitData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFSamePersonData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderDetailData;

/**
 * 车主行程页：DriverOrderPresenter 把加载结果交给它
 */
public interface DriverOrderView {

    void showOrderDetail(SFTodoOrderDetailData orderDetail);

    void showSamePersons(SFSamePersonData samePersons);

    void showVisitors(VisitData visitors);

    void onFinishOrder();
}
