/*
 * Shows a heat map of order data on a Baidu map for a chosen date, hour range and type, and
 * reloads it whenever one of the three changes. Each change goes through loadHeatMapData. Its
 * response arrives in onSuccess with request code 1, where a background thread turns the gradient
 * and points into a HeatMap. The thread posts it as message 1 to the handler, which swaps it onto
 * the map on the main thread and then sends message 2 for the explanation dialog. The fields date,
 * region and type are shared state read by every request.
 */
package com.fenbetra.driver.activity.main.heatmap;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.WeightedLatLng;
import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.bean.data.HeatMapData;

import app.util.AppLogger;
import app.util.KeyValueStore;
import app.util.ViewClickBinder;
import app.config2.ServerUrls;
import app.net.SerializableParams;
import app.dialog2.HeatmapDialog;
import app.location.LocationService2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also the click listener for the date button, the hour-range button and the right toolbar text,
 * all routed through onClick.
 */
public class HeatMapActivity extends BaseUiActivity implements View.OnClickListener {


    //控件
    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.btn_date)
    public Button btnDate;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.btn_section)
    public Button btnSection;

    //热力图数据类、百度地图
    public HeatMap   heatMap;
    public BaiduMap  baiduMap;
    //是否销毁
    public boolean   isDestroyed = false;
    //日期格式化
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * date is a yyyy-MM-dd string and region is one of the sections0 labels; both go into every
     * request as parameters.
     */
    public String date, region;

    public Calendar calendar;

    /**
     * index1 and index2 are the checked positions in the hour-range and type dialogs, so choosing
     * the same position again does nothing; index1 starts at 1 to match the region set in
     * initView.
     */
    public int index1 = 1, type = 1, index2 = 1;

    /**
     * Labels of the hour ranges; updateRegion maps the current hour onto them.
     */
    public String[] sections0 = {"0-6", "7-9", "10-15", "16-20", "21-23",};
    public String[] sections1 = {"下单率", "下单量"};
    /**
     * Maps a position in sections1 to the type value sent to the server, so position 1 selects
     * type 1.
     */
    public int[]    sections2 = {0, 1};


    /**
     * Kept so a second tap on the title can find and dismiss the open popup.
     */
    public HeatMapPopup popupWindow;


    /**
     * Created with no looper argument while the activity is built on the main thread, so messages
     * from the worker thread in onSuccess are handled there and map changes stay on the main
     * thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // After onDestroy the map view is gone, so a result that arrives late is
                    // dropped.
                    if (isDestroyed) {
                        return;
                    }
                    if (heatMap != null) {
                        //清除已渲染的热力图
                        heatMap.removeHeatMap();
                    }
                    // obj is null when the server sent no points, so the old layer is removed and
                    // nothing replaces it.
                    heatMap = (HeatMap) msg.obj;
                    //加入热力图到地图中
                    if (heatMap != null) {
                        baiduMap.addHeatMap(heatMap);
                    }
                    // arg1 0 means the dialog only appears if the stored flag is not set.
                    handler.obtainMessage(2, 0, 0).sendToTarget();
                    break;
                case 2:
                    // Shows the dialog when the flag is not set or when arg1 is 1 (a tap on the
                    // right toolbar text), then stores the flag with cacheDuration.
                    if (!KeyValueStore.get(HeatMapActivity.this).getBoolean(heatMapDialogKey, false) || msg.arg1 == 1) {
                        new HeatmapDialog(HeatMapActivity.this, type).show();
                        KeyValueStore.get(HeatMapActivity.this).putBoolean(heatMapDialogKey, true, cacheDuration);
                    }
                    break;
            }
        }
    };

    public String heatMapDialogKey = "isShowHeatMapDialog";
    //一周，单位秒
    public int    cacheDuration    = 604800;

    /**
     * Type 0 picks the first title and every other value the second.
     */
    public void setTitleByType() {
        if (type == 0) {
            setCenterTitle("供需失衡热力图");
        } else {
            setCenterTitle("订单热力图");
        }
    }

    //判断是哪个时间段
    public void updateRegion() {
        // A local Calendar for the current time; the field calendar is left alone.
        Calendar calendar = Calendar.getInstance();
        int      hour     = calendar.get(Calendar.HOUR_OF_DAY);
        // Branches are tested in order, so hour 8 gives "7-9" and hour 20 matches the 16-20 branch
        // before the last one.
        if (hour >= 0 && hour <= 6) {
            region = sections0[0];
        } else if (hour >= 7 && hour <= 9) {
            region = sections0[1];
        } else if (hour >= 10 && hour <= 15) {
            region = sections0[2];
        } else if (hour >= 16 && hour <= 20) {
            region = sections0[3];
        } else if (hour >= 20 && hour <= 23) {
            region = sections0[4];
        }
    }

    //默认日期
    public void initDefaultDate() {
        // The default date is the current date moved back one week, formatted with dateFormat.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        //往前推一周
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        Date date = calendar.getTime();
        this.date = dateFormat.format(date);
    }

    //加载热力图数据
    public void loadHeatMapData() {
        // Request code 1 routes the response to case 1 of onSuccess, parsed as HeatMapData.
        Map<String, Object> params = new HashMap<>();
        params.put("date", date);
        params.put("region", region);
        params.put("type", type);
        request(1, ServerUrls.HOT_AREA_URL, params, HeatMapData.class, true);
    }

    /**
     * The picker opens on the field calendar, captured in initView, not on the date currently
     * selected.
     */
    public void showDatePicker() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months start at 0, so month 2 day 5 becomes "-03-05" after the
                // increment and zero padding.
                month++;
                String _date = year + "-" + (month >= 10 ? month + "" : "0" + month) + "-" + (day >= 10 ? day + "" : "0" + day);
                // Picking the date already shown skips the reload.
                if (date.equals(_date)) {
                    return;
                }
                date = _date;
                btnDate.setText(date);
                loadHeatMapData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showSectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择时间段")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(sections0, index1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Tapping the item already checked only closes the dialog.
                        if (which == index1) {
                            return;
                        }
                        region = sections0[which];
                        index1 = which;
                        btnSection.setText(region + " 时");
                        loadHeatMapData();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择接单类型")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(sections1, index2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == index2) {
                            return;
                        }
                        // The position chosen is turned into a type through sections2, and the
                        // right toolbar text shows its label.
                        type = sections2[which];
                        index2 = which;
                        setRightText(sections1[which]);
                        loadHeatMapData();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView uses them, and initView sets date and region before
        // the first request reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heatmap);
        ButterKnife.bind(this);
        initView();
        loadHeatMapData();
    }

    public void initView() {
        setBackNavigation("订单热力图");
        setRightText("说明", this);
        // Shows a placeholder until the location service has an address.
        if (TextUtils.isEmpty(LocationService2.getInstance().getLocation().getAddress())) {
            tvAddress.setText("正在获取当前位置...");
        } else {
            tvAddress.setText(LocationService2.getInstance().getLocation().getAddress());
        }
        // Tapping the title opens or closes the type popup below the toolbar.
        setCenterTitleClickListener(v -> showPopupFor(HeatMapActivity.this, mToolBar));
        updateArrow(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        //地图状态构造器
        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng            ll;
        //没有位置时使用默认坐标，否则使用当前位置
        if (LocationService2.getInstance().getLocation().getLatitude() == 0.0) {
            ll = new LatLng(23.136922, 113.328042);
        } else {
            ll = new LatLng(LocationService2.getInstance().getLocation().getLatitude(), LocationService2.getInstance().getLocation().getLongitude());
        }
        //设置当前地图的状态的属性 设定显示的比例尺
        builder.target(ll).zoom(14);
        // Animates to the target at zoom 14 and places the location marker on the same point.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MyLocationData data = new MyLocationData.Builder()
                .latitude(ll.latitude)
                .longitude(ll.longitude)
                .build();
        baiduMap.setMyLocationData(data);
        initDefaultDate();
        AppLogger.logError("HeatMapActivity", date);
        // Starts on the second hour range, in step with index1 = 1; updateRegion is not used here.
        region = sections0[1];
        btnDate.setText(date);
        btnSection.setText(region + " 时");
        ViewClickBinder.setClickListenerOnViews(this, btnDate, btnSection);
        // The time of creation, used as the starting date of the date picker.
        calendar = Calendar.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right toolbar text registered in initView; arg1 1 forces the explanation dialog
            // even if it was shown before.
            case R.id.nav_right_text_button:
                //显示说明员
                handler.obtainMessage(2, 1, 0).sendToTarget();
                break;
            case R.id.btn_date: //时间
                showDatePicker();
                break;
            case R.id.btn_section: //时间段
                showSectionDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view's lifecycle calls follow the activity's, as the Baidu map SDK needs.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before destroying the map view so that the handler ignores any result still in
        // flight.
        isDestroyed = true;
        // 活动销毁时同时销毁地图控件
        mMapView.onDestroy();
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams params) {
        super.onSuccess(requestCode, params);
        switch (requestCode) {
            case 1:
                // Parsing and building the heat map run off the main thread; the result reaches
                // the map only through the handler.
                new Thread(() -> {
                    final HeatMapData data = (HeatMapData) params.getTypedTag();
                    // With no data, message 1 carries a null obj, which clears the map.
                    if (data == null || data.getPoints().isEmpty()) {
                        showToast("暂无数据");
                        handler.obtainMessage(1).sendToTarget();
                        return;
                    }

                    List<HeatMapData.GradientBean> _gradients = data.getGradient();

                    // Drops gradient entries whose rate is 0 or less; i-- makes the entry shifted
                    // into slot i get checked too, so rates [0, 0, 0.5] leave only 0.5.
                    for (int i = 0; i < _gradients.size() && i < _gradients.size(); i++) {
                        if (_gradients.get(i).getRate() <= 0) {
                            _gradients.remove(i--);
                        }
                    }


                    int size = _gradients.size();
                    int[] gradients = new int[size];
                    float[] startPoints = new float[size];

                    for (int i = 0; i < size; i++) {
                        HeatMapData.GradientBean gra = _gradients.get(i);
                        // Parses a colour string such as "rgb(255, 0, 0)" by stripping the wrapper
                        // and spaces and splitting on commas, giving 255, 0 and 0.
                        String colorTemp[] = gra.getColor().replace("rgb(", "").replace(")", "").replace(" ", "").split(",");
                        gradients[i] = Color.rgb(Integer.valueOf(colorTemp[0]), Integer.valueOf(colorTemp[1]), Integer.valueOf(colorTemp[2]));
                        startPoints[i] = gra.getRate();
                    }


                    //起始点按升序排列
                    float temp;
                    // The start points are sorted ascending and each colour moves with its start
                    // point.
                    for (int j = 0; j < size; j++) {
                        for (int i = 0; i < size - 1 - j; i++) {
                            if (startPoints[i] > startPoints[i + 1]) {
                                temp = startPoints[i];
                                startPoints[i] = startPoints[i + 1];
                                startPoints[i + 1] = temp;
                                int tempColor = gradients[i];
                                gradients[i] = gradients[i + 1];
                                gradients[i + 1] = tempColor;
                            }
                        }
                    }

                    // The Gradient gets parallel arrays, colours aligned with their start points
                    // in ascending order.
                    Gradient gradient = new Gradient(gradients, startPoints);

                    List<WeightedLatLng> weightedLatLngs = new ArrayList<>();

                    for (HeatMapData.PointsBean p : data.getPoints()) {
                        // Each point's count becomes its weight in the heat map.
                        weightedLatLngs.add(new WeightedLatLng(new LatLng(p.getLat(), p.getLng()), p.getCount()));
                    }

                    HeatMap builtHeatMap = new HeatMap.Builder().gradient(gradient).radius(50).weightedData(weightedLatLngs).build();
                    handler.obtainMessage(1, builtHeatMap).sendToTarget();
                }).start();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, SerializableParams params) {
        super.onFailure(requestCode, params);
    }

    /**
     * true shows the up arrow while the popup is open; the bounds must be set because
     * setCompoundDrawables draws with the drawable's own bounds.
     */
    public void updateArrow(boolean flag) {
        Drawable drawable = this.getResources().getDrawable(!flag ? R.drawable.settings_icon_down : R.drawable.settings_icon_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCenterTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Overriding dismiss resets the arrow for every way the popup closes, including a touch
     * outside it.
     */
    public class HeatMapPopup extends PopupWindow {
        public HeatMapPopup(View viewMenu) {
            setContentView(viewMenu);
        }

        @Override
        public void dismiss() {
            updateArrow(false);
            super.dismiss();
        }
    }

    /**
     * Static entry point used by the title click lambda.
     */
    public static void showPopupFor(HeatMapActivity heatMapActivity, View showRoot) {
        heatMapActivity.showPopup(showRoot);
    }

    private void showPopup(View showRoot) {
        // A second tap while the popup is showing closes it instead of opening another.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        updateArrow(true);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_heatmap, null);

        view.findViewById(R.id.tv_orderPercent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the popup, sets the type, reloads and retitles the toolbar.
                popupWindow.dismiss();
                type = sections2[0];
                loadHeatMapData();
                setTitleByType();
            }
        });
        view.findViewById(R.id.tv_orderCount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                type = sections2[1];
                loadHeatMapData();
                setTitleByType();
            }
        });

        popupWindow = new HeatMapPopup(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // -1 and -2 are the match-parent and wrap-content layout sizes: full width, height of the
        // content.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-2);
        ColorDrawable colordrawable = new ColorDrawable(0);
        // A background drawable, here fully transparent, is set so that outside touches can
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(colordrawable);
        popupWindow.showAsDropDown(showRoot);
    }
}
