/*
 * Loads shift listings, the unpaid ticket count and single shift details for a ShiftListView.
 * Nearby and point-to-point searches both go through searchShifts, which posts a query of 10 items
 * and reads the list using "page.list". The shift detail is read using the "detail" argument and
 * shown with the caller's location. Only error index 1001 on the list call starts auto-login, and
 * the LoginListener callback refreshes the view.
 */
package driver.api;

import android.content.Context;
import android.text.TextUtils;

import app.net.ApiClient;
import app.net.SerializableParams;
import app.support.ApiUrls;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearShiftData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.UnPayCountData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import views.ShiftListView;
import app.base.BasePresenter;
import app.listener.LoginListener;
import app.helper.AutoLoginHelper;

public class ShiftRequest extends BasePresenter implements LoginListener {

    // 数据更新监听
    public ShiftListView view;
    public AutoLoginHelper roleGuard;

    public ShiftRequest(ShiftListView view) {
        this.view = view;
        this.roleGuard = new AutoLoginHelper(this);
    }

    // 未支付订单数量
    public void loadUnpaidCount() {
        // The request has no parameters. Only waitPayTicketCount reaches the view, and a failure
        // leaves the displayed count as it was.
        HashMap<String, Object> mParams = new HashMap<>();
        ApiClient.getInstance().postFormatted(ApiUrls.TICKET_COUNT_URL, mParams, UnPayCountData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int tag, SerializableParams data) {
                UnPayCountData result = (UnPayCountData) data.getTypedTag();
                view.showUnpaidCount(result.getWaitPayTicketCount());
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {

            }
        });
    }

    public void loadNearbyShifts(String searchTime, LatLng initLatLng, int radius) {
        searchShifts(searchTime, initLatLng, null, null, radius);
    }

    public void loadShiftsBetween(String searchTime, LatLng start, LatLng end, int radius) {
        searchShifts(searchTime, null, start, end, radius);
    }

    /**
     * @param initLatLng mine
     * @param start      other start
     * @param start2     other end
     */
    private void searchShifts(String searchTime, LatLng initLatLng, LatLng start, LatLng start2, int radius) {
        // This uses the same rules as the demand search. A non-null initLatLng sends startPoint
        // plus radius; otherwise start and start2 must both be non-null. Coordinates go longitude
        // first, so a start at lat 31.2, lng 121.5 gives startPoint "121.5,31.2".
        Map<String, Object> mParams = new HashMap<>();
        if (initLatLng != null) {
            // value为pointx,pointy
            mParams.put("startPoint", initLatLng.longitude + "," + initLatLng.latitude);
            mParams.put("radius", radius);
        } else {
            mParams.put("startPoint", start.longitude + "," + start.latitude);
            mParams.put("endPoint", start2.longitude + "," + start2.latitude);
        }
        if (!TextUtils.isEmpty(searchTime)) { // 有时间筛选
            mParams.put("searchTime", searchTime);
        }
        // The page size is fixed at 10; searchTime above is added only when it is non-empty.
        mParams.put("pageSize", 10);
        ApiClient.getInstance().postFormatted(ApiUrls.CURPOINT_SHIFT_LIST_URL, mParams, SFNearShiftData.class, true, "page.list", new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(int tag, SerializableParams data) {
                List<SFNearShiftData> shifts = (List) data.getTypedTag();
                // Unlike the demand list, a null list here shows the no-data state. An empty list
                // is still passed to showShifts.
                if (shifts != null) {
                    view.showShifts(shifts);
                } else {
                    view.showNoData();
                }
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {
                // Every failure shows the no-data state. Only index 1001 starts auto-login here,
                // while the demand list also reacts to 1002.
                view.showNoData();
                if (data.getIndex() == 1001) {
                    roleGuard.autoLogin(getView().getActivity());
                }
            }
        });
    }


    public void loadShiftDetail(String id, final LatLng myLatLng) {
        getView().showLoading("正在加载...");

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("shiftId", id);
        // The "detail" argument goes with SFShiftDetailData, where the list call uses "page.list".
        // The parsed object and the captured myLatLng go to showShiftDetail.
        ApiClient.getInstance().postFormatted(ApiUrls.PASSENGER_SHIFT_DETAIL_URL, mParams, SFShiftDetailData.class, true, "detail", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int tag, SerializableParams data) {
                getView().hideLoading();
                SFShiftDetailData result = (SFShiftDetailData) data.getTypedTag();
                view.showShiftDetail(result, myLatLng);
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {
                // A detail failure always shows the label message, and no auto-login is tried for
                // this call.
                getView().hideLoading();
                getView().showMessage(data.getLabel());
            }
        });
    }


    /**
     * LoginListener callback: ignores the given Context and refreshes the whole view.
     */
    @Override
    public void onContextReady(Context mContext) {
        view.refresh();
    }

    public void onDestroyView() {

    }

    public void pageSelected(int position) {

    }
}
