/*
 * Callbacks for the minibus home screen. It receives the nearby demands, a signal to stop the
 * loading indicator, one demand's detail together with a map position, a request to refresh the
 * start location, and supplementary-data status.
 */
package app.contract;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFDemandDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearDemandData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFSupplementData;

import java.util.List;

/**
 * 小巴首页：DemandRequest 把附近需求、需求详情和补充资料状态交给它
 */
public interface DemandListView {

    void showNearDemands(List<SFNearDemandData> nearDemandDatas);

    void stopDemandLoading();

    void showDemandPop(SFDemandDetailData demandDetailData, LatLng latLng);

    void refreshStartLocation();

    void showSupplement(SFSupplementData supplementData);
}
