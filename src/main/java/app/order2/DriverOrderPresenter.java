/*
 * Sends order requests for a driver's order-detail screen and routes each reply either to the
 * DriverOrderView or to a caller's ResultCallback. Most methods follow one pattern: show a loading
 * indicator, put the arguments into a map, post it through ApiClient.postFormatted with the
 * expected reply class, then hide loading and either toast the reply label on failure or hand on
 * the typed body or raw SerializableParams on success. Methods taking a callback call it only on
 * success, so it must be non-null. finishOrder closes the activity itself instead of reporting
 * back.
 */
package app.order2;

import android.app.Activity;
import android.content.Context;

import app.base.BasePresenter;
import app.location.LocationService2;
import callback.ResultCallback;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.orderview.DriverOrderView;
import app.support.ApiUrls;
import app.support.DateUtils;

import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.activity.minibus.activity.data.VisitData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFSamePersonData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderDetailData;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情页代表者
 */
public class DriverOrderPresenter extends BasePresenter {

    /**
     * Receives typed order data; loading and toasts go through getBaseView() instead.
     */
    public DriverOrderView view;
    /**
     * Held only through its getter and setter; loadOrderDetail hands its result to the view and
     * does not store it here.
     */
    public SFTodoOrderDetailData orderDetail;
    public Context context;

    public SFTodoOrderDetailData getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(SFTodoOrderDetailData orderDetail) {
        this.orderDetail = orderDetail;
    }

    public DriverOrderPresenter(DriverOrderView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 请求订单详情
     *
     * @param orderId 订单ID
     */
    public void loadOrderDetail(String orderId) {
        // The loading text stays until the reply arrives; both callbacks hide it.
        getBaseView().showLoading("正在获取...");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        // The same true argument is passed to postFormatted by every request in this class.
        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_DETAIL_URL, params, SFTodoOrderDetailData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                getBaseView().hideLoading();
                getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                getBaseView().hideLoading();
                // The typed body is cast to the detail class and handed to showOrderDetail
                // unchanged.
                SFTodoOrderDetailData sfTodoOrderDetailData = (SFTodoOrderDetailData) params.getTypedTag();
                view.showOrderDetail(sfTodoOrderDetailData);
            }
        });

    }

    /**
     * 开始服务
     *
     * @param orderId       订单ID
     * @param departureTime 出发时间
     * @param callback      成功后的回调
     */
    public void startOrder(String orderId, String departureTime, ResultCallback callback) {
        // The departure guard runs before any request: if departureTime parses to a moment still
        // ahead, for example ten minutes from now, a toast is shown and the method returns without
        // calling the server or the callback.
        try {
            long departureLong = DateUtils.parseToMillis(departureTime, "yyyy-MM-dd HH:mm:ss");
            if (System.currentTimeMillis() < departureLong) {
                getBaseView().showToast("还未到出发时间！");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Loading appears only once the guard has passed.
        this.getBaseView().showLoading("正在开始订单...");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_START_URL, params, BaseResultData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                DriverOrderPresenter.this.getBaseView().hideLoading();
                DriverOrderPresenter.this.getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                DriverOrderPresenter.this.getBaseView().hideLoading();
                DriverOrderPresenter.this.getBaseView().showToast("服务已开始");
                // The callback receives the whole SerializableParams, not the typed
                // BaseResultData.
                callback.onResult(params);
            }
        });
    }

    /**
     * 请求同行人列表
     *
     * @param orderId  订单ID
     * @param pageSize 每页数量
     * @param index    页码
     */
    public void loadSamePersonList(String orderId, int pageSize, int index) {
        // No loading indicator is shown here, so neither callback has one to hide; a failure only
        // toasts.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("pageSize", pageSize);
        // The index argument is sent under the key "pageNo", together with pageSize.
        params.put("pageNo", index);

        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_DEMAND_LIST_URL, params, SFSamePersonData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                SFSamePersonData data = (SFSamePersonData) params.getTypedTag();
                // The typed body goes to showSamePersons as cast, with no check.
                view.showSamePersons(data);
            }
        });
    }

    /**
     * 请求班次的访问列表
     *
     * @param shiftId  班次ID
     * @param pageSize 每页数量
     * @param index    页码
     */
    public void loadVisitList(String shiftId, int pageSize, int index) {
        // Uses the same paging keys as loadSamePersonList, but is keyed by shiftId and goes to the
        // visitor list URL.
        Map<String, Object> params = new HashMap<>();
        params.put("shiftId", shiftId);
        params.put("pageSize", pageSize);
        params.put("pageNo", index);

        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_VISITOR_LIST_URL, params, VisitData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                VisitData visitData = (VisitData) params.getTypedTag();
                // The typed visitor data goes straight to showVisitors.
                view.showVisitors(visitData);
            }
        });
    }

    /**
     * 取消行程
     *
     * @param orderId 订单ID
     */
    public void cancelTrip(String orderId) {
        // Loading is shown at once; both callbacks hide it before anything else.
        this.getBaseView().showLoading("正在取消行程...");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_CANCEL_URL, params, BaseResultData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                DriverOrderPresenter.this.getBaseView().hideLoading();
                DriverOrderPresenter.this.getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                DriverOrderPresenter.this.getBaseView().hideLoading();
                // No toast is shown on success. The view's onFinishOrder (its cancel handler) decides what follows.
                view.onFinishOrder();
            }
        });
    }

    /**
     * 结束行程
     *
     * @param orderId 订单ID
     */
    public void finishOrder(String orderId) {
        this.getBaseView().showLoading("正在结束订单...");

        Map<String, Object> params = new HashMap<>();
        // Latitude and longitude are read from LocationService2 at call time and turned into
        // strings by concatenation with "".
        params.put("lat", LocationService2.getInstance().getLocation().getLatitude() + "");
        params.put("lng", LocationService2.getInstance().getLocation().getLongitude() + "");
        params.put("orderId", orderId);

        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_FINISH_URL, params, BaseResultData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                DriverOrderPresenter.this.getBaseView().hideLoading();
                DriverOrderPresenter.this.getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                // On success the hosting activity sets RESULT_OK for whoever started it for a
                // result and then finishes; the view gets no separate call.
                DriverOrderPresenter.this.getBaseView().getActivity().setResult(Activity.RESULT_OK);
                DriverOrderPresenter.this.getBaseView().getActivity().finish();
            }
        });
    }

    /**
     * 申请退票
     *
     * @param refundReason 申请原因
     * @param ticketId     票号ID
     * @param callback     回调
     */
    public void applyRefund(String refundReason, String ticketId, ResultCallback callback) {
        this.getBaseView().showLoading("正在请求...");

        Map<String, Object> params = new HashMap<>();
        params.put("refundReason", refundReason);
        params.put("ticketId", ticketId);

        ApiClient.getInstance().postFormatted(ApiUrls.FORCING_REFUND_URL, params, BaseResultData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                // On failure the label is toasted before loading is hidden; both steps run either
                // way.
                getBaseView().showToast(params.getLabel());
                getBaseView().hideLoading();
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                getBaseView().hideLoading();
                // Unlike the other callback methods, success also toasts the reply label, then
                // hands the raw params to the callback.
                getBaseView().showToast(params.getLabel());
                callback.onResult(params);
            }
        });
    }

    /**
     * 提交订单的ccrNum
     *
     * @param orderId  订单ID
     * @param ccrNum   ccrNum
     * @param callback 回调
     */
    public void loadCcrInfo(String orderId, int ccrNum, ResultCallback callback) {
        this.getBaseView().showLoading("正在加载...");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // ccrNum is put in as an int, not a string, and the request goes to the seat-modification
        // URL.
        params.put("ccrNum", ccrNum);

        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_MODIFY_SEAT_URL, params, BaseResultData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                getBaseView().hideLoading();
                getBaseView().showToast(params.getLabel());

            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                getBaseView().hideLoading();
                // Success passes only the raw params on; any message to the driver is left to the
                // callback.
                callback.onResult(params);
            }
        });
    }

    /**
     * 按订单和需求ID发起请求
     *
     * @param orderId  订单ID
     * @param demandId 需求ID
     * @param callback 回调
     */
    public void loadDemandInfo(String orderId, String demandId, ResultCallback callback) {
        this.getBaseView().showLoading("正在加载...");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Both ids go into the map as given; HashMap also accepts a null value, which is then
        // passed to postFormatted.
        params.put("demandId", demandId);

        ApiClient.getInstance().postFormatted(ApiUrls.PICKUP_PUBLISH_URL, params, BaseResultData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                getBaseView().hideLoading();
                getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                getBaseView().hideLoading();
                callback.onResult(params);
            }
        });
    }

    /**
     * 提交备注和标签
     *
     * @param orderId  订单ID
     * @param des      备注
     * @param tags     标签
     * @param callback 回调
     */
    public void submitDescriptionTags(String orderId, String des, String tags, ResultCallback callback) {
        this.getBaseView().showLoading("正在加载...");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("des", des);
        // The tags arrive and travel as one string; any joining or splitting is up to the caller.
        params.put("tags", tags);

        ApiClient.getInstance().postFormatted(ApiUrls.ORDER_MODIFY_REMARK_URL, params, BaseResultData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams params) {
                getBaseView().hideLoading();
                getBaseView().showToast(params.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams params) {
                getBaseView().hideLoading();
                // As with the other callback methods, nothing is shown on success beyond hiding
                // loading.
                callback.onResult(params);
            }
        });
    }


}
