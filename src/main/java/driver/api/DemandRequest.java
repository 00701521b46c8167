/*
 * Loads demand listings and demand details for a DemandListView. The two public list loaders, one
 * for a radius around a point and one for a start/end pair, both go through searchDemands, which
 * posts a query of 10 items and reads the list using the "page.list" argument. Detail loading
 * shows a progress indicator through the base view and passes the parsed detail, with the caller's
 * location, to showDemandPop. Failures with error index 1001 or 1002 start AutoLoginHelper. The
 * LoginListener callback onContextReady asks the list view to refresh its start location.
 */
package driver.api;

import android.content.Context;
import android.text.TextUtils;

import app.net.ApiClient;
import app.net.SerializableParams;
import app.support.ApiUrls;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFDemandDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearDemandData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFSupplementData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.DemandListView;
import app.base.BasePresenter;
import app.listener.LoginListener;
import app.helper.AutoLoginHelper;

public class DemandRequest extends BasePresenter implements LoginListener {

    // 数据更新监听
    public DemandListView listView;
    /**
     * Built with this presenter as its LoginListener; the failure handlers for error indexes 1001
     * and 1002 use it.
     */
    public AutoLoginHelper roleGuard;

    public DemandRequest(DemandListView listView) {
        this.listView = listView;
        this.roleGuard = new AutoLoginHelper(this);
    }

    public void loadNearbyDemands(String searchTime, LatLng initLatLng, int radius) {
        searchDemands(searchTime, initLatLng, null, null, radius);
    }

    public void loadDemandsBetween(String searchTime, LatLng start, LatLng end, int radius) {
        searchDemands(searchTime, null, start, end, radius);
    }

    /**
     * Only one mode applies. A non-null initLatLng sends a radius search and ignores start and
     * start2. Otherwise start and start2 must both be non-null, or building the point strings
     * throws a NullPointerException. Points are written longitude first, so LatLng(39.9, 116.4)
     * becomes "116.4,39.9".
     */
    private void searchDemands(String searchTime, LatLng initLatLng, LatLng start, LatLng start2, int radius) {
        Map<String, Object> mParams = new HashMap<>();
        if (initLatLng != null) {
            // value为pointx,pointy
            mParams.put("startPoint", initLatLng.longitude + "," + initLatLng.latitude);
            mParams.put("radius", radius);
        } else {
            mParams.put("startPoint", start.longitude + "," + start.latitude);
            mParams.put("endPoint", start2.longitude + "," + start2.latitude);
        }
        // searchTime is sent only when it is non-empty; null or "" means no time filter.
        if (!TextUtils.isEmpty(searchTime)) {
            mParams.put("searchTime", searchTime);
        }
        // The page size is fixed at 10 for every search.
        mParams.put("pageSize", 10);

        // The extra "page.list" argument goes with SFNearDemandData, and onSuccess reads the
        // result from getTypedTag as a raw List.
        ApiClient.getInstance().postFormatted(ApiUrls.CURPOINT_DEMAND_LIST_URL, mParams, SFNearDemandData.class, true, "page.list", new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(int tag, SerializableParams data) {
                // Only a null list shows the empty state; an empty list still goes to showNearDemands.
                List<SFNearDemandData> demands = (List) data.getTypedTag();
                if (demands != null) {
                    listView.showNearDemands(demands);
                } else {
                    listView.stopDemandLoading();
                }
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {
                // Loading stops on every failure before the error index is checked, so the list
                // never stays in its loading state.
                listView.stopDemandLoading();
                // Index 1001 or 1002 starts auto-login with the current activity. Other failures
                // show nothing here, unlike loadDemandDetail, which shows the label.
                if (data.getIndex() == 1001
                        || data.getIndex() == 1002) {
                    roleGuard.autoLogin(getView().getActivity());
                }
            }
        });
    }


    public void loadDemandDetail(String id, final LatLng myLatLng) {
        // The loading indicator is always balanced: both onSuccess and onFailure call hideLoading
        // first.
        getView().showLoading("正在加载...");

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("demandId", id);

        ApiClient.getInstance().postFormatted(ApiUrls.DEMAND_DETAIL_URL, mParams, SFDemandDetailData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int tag, SerializableParams data) {
                getView().hideLoading();
                SFDemandDetailData result = (SFDemandDetailData) data.getTypedTag();
                // myLatLng is captured as final and passed unchanged to showDemandPop together
                // with the parsed detail.
                listView.showDemandPop(result, myLatLng);
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {
                getView().hideLoading();
                // For 1001 or 1002 only auto-login runs and no message appears; any other error
                // shows data.getLabel().
                if (data.getIndex() == 1001
                        || data.getIndex() == 1002) {
                    roleGuard.autoLogin(getView().getActivity());
                } else {
                    getView().showMessage(data.getLabel());
                }
            }
        });
    }


    /**
     * LoginListener callback: ignores the given Context and asks the list view to refresh its
     * start location.
     */
    @Override
    public void onContextReady(Context mContext) {
        listView.refreshStartLocation();
    }

    public void pageSelected(int position) {

    }

    public void onDestroyView() {

    }

    /**
     * The demand id is sent under the key customId through plain post instead of postFormatted.
     * The supplement is shown only when its status equals 1, and a failure changes nothing.
     */
    public void loadSupplementData(String demandId) {
        Map<String, Object> params = new HashMap<>();
        params.put("customId", demandId);
        ApiClient.getInstance().post(ApiUrls.IS_SUPPLEMENT_URL, params,
                SFSupplementData.class, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int tag, SerializableParams data) {
                        SFSupplementData parseData = (SFSupplementData) data.getTypedTag();
                        if (parseData.getStatus() == 1) {
                            listView.showSupplement(parseData);
                        }
                    }

                    @Override
                    public void onFailure(int tag, SerializableParams data) {

                    }
                });
    }
}
