/*
 * Looks up a flight's arrival details and hands them to FlightView as a text line and, when full
 * data is available, a dialog. queryFlight applies its checks in order. It refuses when the
 * scheduled arrival is two or more hours away, reuses data refreshed within the last 30 minutes,
 * and stops network lookups once five have been stored; otherwise it posts the flight number to
 * the airport endpoint. Each successful lookup writes the flight JSON, the lookup count and the
 * refresh time under keys ending in cacheKey, and later calls read these back. describeArrival
 * builds the text line for both the cached and the fetched paths.
 */
package app.order.finish;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.bean.data.FlightData;

import java.io.Serializable;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.DateFormatUtil;
import app.support.PreferenceKeys;
import app.util.KeyValueStore;
import app.view.FlightView;
import app.base.BasePresenter;

public class FlightPresenter extends BasePresenter {

    public FlightView view;

    public Handler handler;

    public FlightPresenter(FlightView view) {
        this.view = view;
        // Bound to the main looper, so the delayed runnables below run on the UI thread where the
        // views are updated.
        handler = new Handler(Looper.getMainLooper());
        init();
    }

    public void showCachedFlight(String cacheKey, String flightNo) {
        // The key is the FLIGHT_DATA prefix plus cacheKey, so each cacheKey keeps its own stored
        // flight JSON.
        String local = KeyValueStore.get(getBaseView().getActivity()).getString(PreferenceKeys.FlightKeys.FLIGHT_DATA + cacheKey);
        if (!TextUtils.isEmpty(local)) {
            FlightData data = new Gson().fromJson(local, FlightData.class);
            String info = describeArrival(data);
            view.showFlightInfo(info);
        } else {
            String info = "航班号：" + flightNo;
            view.showFlightInfo(info);
        }
    }

    public void queryFlight(String cacheKey, final String arrCode, String arrTime, final String flightNo) {
        getBaseView().showLoading("正在获取...");
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A difference of at least 7,200,000 ms refuses the query. With arrTime 12:00:00, a
            // query at 09:30 (2.5 h ahead) is refused and one at 10:30 (1.5 h) goes on; an arrival
            // already past gives a negative difference and also goes on.
            if(DateFormatUtil.parseToMillis(arrTime, "yyyy-MM-dd HH:mm:ss") - currentTimeMillis >= 2 * 60 * 60 * 1000) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseView().showToast("请在航班原定接送时间2小时前查询");
                        getBaseView().hideLoading();
                    }
                }, 500);
                return;
            }
        } catch (ParseException e) {
            // An arrTime that does not match the pattern skips the two-hour check and falls
            // through to the cache and network steps.
            e.printStackTrace();
        }
        long lastRefreshTime = 0;
        String tempTime = KeyValueStore.get(getBaseView().getActivity()).getString(PreferenceKeys.FlightKeys.FLIGHT_REFRESH_TIME + cacheKey);
        if (!TextUtils.isEmpty(tempTime)) {
            // The refresh time is stored as a decimal string, so it is parsed back here; 0 means
            // no refresh has been recorded.
            lastRefreshTime = Long.valueOf(tempTime);
        }
        // 30 分钟内直接使用缓存的航班信息
        if (lastRefreshTime > 0 && currentTimeMillis - lastRefreshTime < 30 * 60 * 1000) {
            // Shows the cached line, then reads the same entry again to show the line and the
            // dialog; the dialog appears only when cached JSON exists.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCachedFlight(cacheKey, flightNo);
                    getBaseView().hideLoading();

                    String data = KeyValueStore.get(getBaseView().getActivity()).getString(PreferenceKeys.FlightKeys.FLIGHT_DATA + cacheKey);
                    if (!TextUtils.isEmpty(data)) {
                        FlightData flightData = new Gson().fromJson(data, FlightData.class);
                        String info = describeArrival(flightData);
                        view.showFlightInfo(info);
                        view.showFlightDialog(flightData);
                    }
                }
            }, 500);
        } else {
            // Counts successful network lookups for this cacheKey, defaulting to 0; within this
            // class it is only raised, never reset.
            int refreshCount = KeyValueStore.get(getBaseView().getActivity()).getInt(PreferenceKeys.FlightKeys.FLIGHT_REFRESH_COUNT + cacheKey, 0);
            // At five stored lookups no request is made, and the user sees the cached line or just
            // the flight number.
            if (refreshCount >= 5) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCachedFlight(cacheKey, flightNo);
                        getBaseView().showToast("查询次数已满，请使用其它途径");
                        getBaseView().hideLoading();
                    }
                }, 500);
            } else {
                // Incremented before the request but saved only after a usable result, so failed
                // or empty responses do not use up a lookup; with a stored 2, a successful fetch
                // saves 3.
                final int finalRefreshCount = ++refreshCount;
                Map<String, Object> data = new HashMap<>();
                data.put("airportNo", flightNo);

                // No response class is given, so onSuccess parses the raw text from data.getText()
                // itself.
                ApiClient.getInstance().post(ServerUrls.AIRPORT_URL, data, null, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int reqid, SerializableParams data) {
                        getBaseView().hideLoading();
                        try {
                            JSONObject respObj = new JSONObject(data.getText());
                            Gson gson = new Gson();
                            if ("200".equals(respObj.optString("resultcode"))) {
                                FlightData flightData = null;
                                Object objData = respObj.opt("result");
                                if (objData instanceof JSONArray) {
                                    List<FlightData> dataList = gson.fromJson(objData.toString(), new TypeToken<List<FlightData>>() {
                                    }.getType());
                                    for (FlightData aData : dataList) {
                                        // With a non-empty arrCode, entries arriving elsewhere are
                                        // skipped; an empty arrCode accepts every entry.
                                        if (!TextUtils.isEmpty(arrCode) && !aData.getArrCode().equals(arrCode)) {
                                            continue;
                                        }
                                        // Each accepted entry replaces the previous choice, so if
                                        // none has a usable estimate the last accepted one is
                                        // kept; for accepted entries [unknown estimate, known
                                        // estimate] the second is chosen and the loop stops.
                                        flightData = aData;
                                        // 以 0001- 开头的时间表示未知，优先选有预计到达时间的航班
                                        if (flightData.getArrEstimated() == null || !flightData.getArrEstimated().contains("0001-")) {
                                            break;
                                        }
                                    }
                                } else {
                                    flightData = gson.fromJson(objData.toString(), FlightData.class);
                                }
                                // Stays null when the array is empty or no entry matches arrCode;
                                // then nothing is shown or saved and no toast appears.
                                if (flightData != null) {
                                    KeyValueStore.get(getBaseView().getActivity()).put(PreferenceKeys.FlightKeys.FLIGHT_DATA + cacheKey, gson.toJson(flightData));
                                    KeyValueStore.get(getBaseView().getActivity()).put(PreferenceKeys.FlightKeys.FLIGHT_REFRESH_COUNT + cacheKey, (Serializable) Integer.valueOf(finalRefreshCount));
                                    // Saved as a string to match the parsing in the 30-minute
                                    // check.
                                    KeyValueStore.get(getBaseView().getActivity()).put(PreferenceKeys.FlightKeys.FLIGHT_REFRESH_TIME + cacheKey, "" + System.currentTimeMillis());

                                    String info = describeArrival(flightData);
                                    view.showFlightInfo(info);
                                    view.showFlightDialog(flightData);
                                }
                            } else {
                                getBaseView().showToast("查询航班信息失败，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getBaseView().showToast("查询航班信息失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(int reqid, SerializableParams data) {
                        // A failed request leaves the cached data, count and refresh time
                        // untouched.
                        getBaseView().hideLoading();
                        getBaseView().showToast("查询航班信息失败，请重试");
                    }
                });

            }
        }
    }

    /**
     * Requires a non-null actual arrival; the estimate is used only when the actual time is
     * unknown. Times are cut after the first T, so dateT14:30:00 shows as 14:30:00; without a T,
     * indexOf gives -1 and the substring starts at 0, keeping the whole string.
     */
    public String describeArrival(FlightData data) {
        String actualArr = data.getArrActual();
        String estiArr = "";
        if (actualArr.contains("0001-")) {
            estiArr = data.getArrEstimated();
            if (estiArr == null || estiArr.contains("0001-")) {
                estiArr = "到达时间：未知";
            } else {
                estiArr = "预计到达时间：" + estiArr.substring(estiArr.indexOf("T") + 1, estiArr.length());
            }
        } else {
            estiArr = "到达时间：" + actualArr.substring(actualArr.indexOf("T") + 1, actualArr.length());
        }
        String flightInfo = "航班号：" + data.getFlightNo() + "，状态：" + data.getFlightState() + "，" +
                estiArr + "，航站楼：" + data.getArrTerminal();
        // A flight whose state is 取消 loses the time part, leaving flight number, state and
        // terminal.
        if ("取消".equals(data.getFlightState())) {
            flightInfo = "航班号：" + data.getFlightNo() + "，状态：" + data.getFlightState() + "，航站楼：" + data.getArrTerminal();
        }
        return flightInfo;
    }

}
