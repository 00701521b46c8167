/*
 * Callbacks that show flight details either as text or in a dialog built from FlightData.
 */
package app.view;

import com.fenbetra.driver.bean.data.FlightData;

/**
 * 航班信息：FlightPresenter 的回调
 */
public interface FlightView {

    void showFlightInfo(String flightInfo);

    void showFlightDialog(FlightData flightData);
}
