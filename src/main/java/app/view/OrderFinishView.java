/*
 * Lets the presenter read the entered fee and remark fields as raw strings, and ask the page to
 * refresh mileage and time.
 */
package app.view;

/**
 * 确认结束订单页：OrderFinishPresenter 读取页面上填写的费用
 */
public interface OrderFinishView {

    void refreshMileageAndTime();

    String getMileage();

    String getTime();

    String getParkCost();

    String getAirportCost();

    String getSpeedCost();

    String getRemarks();
}
