/*
 * Callbacks through which the shift request's results reach the screen: counts, the shift list or
 * an empty state, one shift's detail with the driver's position, and a reload.
 */
package views;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearShiftData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;

import java.util.List;

/**
 * 班次列表：ShiftRequest 的结果回调
 */
public interface ShiftListView {

    void showUnpaidCount(int count);

    void showShifts(List<SFNearShiftData> shifts);

    void showNoData();

    void showShiftDetail(SFShiftDetailData detail, LatLng myLatLng);

    void refresh();
}
