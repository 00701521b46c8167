/*
 * Callbacks through which the home presenter pushes counts, orders, service state, location text
 * and car details to the screen, and asks it to open the GPS or validity-date dialog. The
 * interface holds no state and imposes no call order.
 */
package app.ui;

import com.fenbetra.driver.bean.HuiduBean;
import com.fenbetra.driver.bean.data.CarInUseData;
import com.fenbetra.driver.bean.data.IndexData;
import com.fenbetra.driver.bean.data.OrderData;

import java.util.List;

/**
 * 首页：MainPresenter 的结果回调
 */
public interface MainView {

    void showTodoCount(int todoOrderCount, boolean needRemind);

    void showFinishedCount(int orderNumber);

    void showCurrentOrder(List<OrderData> orderList);

    void onServiceStopped();

    void onServiceStarted();

    void showOpenGpsDialog();

    void showValidDateDialog();

    void showIndexData(IndexData data, boolean needRemind);

    void showAddress(String address);

    void showCarInUse(CarInUseData carInUse);

    void setCarInUseVisibility(int visibility);

    void onHuiduLoaded(HuiduBean baseBean);
}
