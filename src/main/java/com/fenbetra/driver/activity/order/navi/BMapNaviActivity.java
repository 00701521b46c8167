/*
 * Runs Baidu turn-by-turn navigation from the device's current position to an end point read from
 * the launching Intent. onCreate prepares a folder on external storage, binds the views, shows a
 * loading dialog and fills in any earlier time and distance from the extras. It then starts the
 * navigation engine, creates mainHandler and registers a broadcast receiver. The engine reports
 * back through callbacks: on success it sets TTS callbacks and asks for a route, and the route
 * answer closes the dialog and puts the guidance view into llNaviView. Only then is
 * routeGuideManager set, and from that point lifecycle, key, Back and configuration events are
 * passed to it while isNaviEnabled is true.
 */
package com.fenbetra.driver.activity.order.navi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.fenbetra.driver.R;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.AppLogger;

import ui.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

import app.location.LocationService2;
import app.location.LocationInfo;

@Deprecated
public class BMapNaviActivity extends Activity {
    /**
     * Filled by ButterKnife.bind in onCreate, through the generated BMapNaviActivity_ViewBinding,
     * so these are null until setContentView and bind have run.
     */
    @BindView(R.id.tv_runTime)
    public TextView tvRunTime;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.ll_naviView)
    public LinearLayout llNaviView;

    public static boolean sEnabled = true;

    public final String tag = BMapNaviActivity.class.getName();
    public static final String MODULE_RET_KEY = "module.ret";

    public BNRoutePlanNode planNode = null;
    /**
     * Null until route planning succeeds in readEndPoint. Every forwarding method checks it, so
     * early lifecycle events and key presses only reach the Activity itself.
     */
    public IBNRouteGuideManager routeGuideManager = null;
    /**
     * Together with the null check on routeGuideManager, this gates every call into the guidance
     * manager.
     */
    public boolean isNaviEnabled = true;

    /**
     * MSG_LAUNCH_NAVI is the only code mainHandler acts on; it leads to onNaviEnd.
     */
    public static final int MSG_LAUNCH_NAVI = 0x01;
    public static final int MSG_SET_ROUTE = 0x02;
    public static final int MSG_UPDATE_END = 0x03;

    /**
     * Built by initMainHandler on the main looper. The address receiver posts to it, so it has to
     * exist before that receiver is registered.
     */
    public Handler mainHandler = null;

    public static final String NAVI_APP_FOLDER = "XingXingDriver";
    /**
     * Set by prepareWorkDir to the external storage root. It is handed to the engine's init
     * together with NAVI_APP_FOLDER.
     */
    public String workDir = null;

    /**
     * Holds the dialog from showLoadingDialog. dismissLoadingDialog sets it back to null once the
     * dialog has been closed.
     */
    public LoadingDialog loadingDialog;

    /**
     * While guidance is on and the manager exists, Back is handed to the manager. Otherwise the
     * plain Activity behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (isNaviEnabled && null != routeGuideManager) {
            routeGuideManager.onBackPressed(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isNaviEnabled && null != routeGuideManager) {
            routeGuideManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The engine's init needs workDir. Without it the Activity closes before any view, handler
        // or receiver is set up, which is why onDestroy tolerates an unregistered receiver.
        if(!prepareWorkDir()){
            showToast("获取本地资源错误");
            finish();
            return;
        }

        setContentView(R.layout.activity_bmap_navi);

        // Must run after setContentView and before bindRouteInfo, which writes to the bound
        // TextViews.
        ButterKnife.bind(this);

        showLoadingDialog("正在加载导航...");

        bindRouteInfo();

        // Init answers later through callbacks, so the route request and the guidance view come
        // after onCreate has returned.
        this.initNaviManager();
        initMainHandler();

        // Registered last, so mainHandler already exists when an address update arrives.
        registerAddressReceiver();

    }

    /**
     * Handles two actions. An address update becomes a PlanNode posted to mainHandler. A mileage
     * update rewrites the time and distance labels directly.
     */
    public BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("ACTION_UPDATE_ADDRESS".equals(intent.getAction())){
                String xiaCheName = intent.getStringExtra("xiaChe_new");
                // The sender puts the coordinates as text; missing ones default to 0.
                double xiaChLat = TextUtils.isEmpty(intent.getStringExtra("xiaCheLat_new")) ? 0 : Double.parseDouble(intent.getStringExtra("xiaCheLat_new"));
                double xiaCheLng = TextUtils.isEmpty(intent.getStringExtra("xiaCheLng_new")) ? 0 : Double.parseDouble(intent.getStringExtra("xiaCheLng_new"));
                PlanNode node = PlanNode.withLocation(new LatLng(xiaChLat,xiaCheLng));
                // The what value 3 equals MSG_UPDATE_END. sendToTarget queues the node on
                // mainHandler's main looper.
                mainHandler.obtainMessage(3,node).sendToTarget();
            }else if("UPDATE_LICHENG_ACTION".equals(intent.getAction())){
                double licheng = intent.getDoubleExtra("licheng",0d);
                // The extra is divided by 1000 before rounding to two decimals, so 12345 becomes
                // 12.345 and is then rounded by AppUtils.
                licheng = AppUtils.roundToTwoDecimals(licheng/1000d);
                long yongshiL = intent.getLongExtra("time",0l);

                String yongshi = DateUtils.formatDuration(yongshiL);
                // TextUtils.isEmpty also catches a null result, so the label always gets some
                // text.
                yongshi = TextUtils.isEmpty(yongshi)?"用时0分钟":yongshi;

                tvRunTime.setText(yongshi);
                tvDistance.setText("行驶" + licheng +"公里");
            }
        }
    };

    public void registerAddressReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_ADDRESS");
        intentFilter.addAction("UPDATE_LICHENG_ACTION");
        // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and keeps broadcasts from other apps
        // away from this receiver. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(addressReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(addressReceiver,intentFilter);
        }

    }


    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(addressReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered when onCreate finished early.
        }
        super.onDestroy();
        // The manager is shut down only if route planning ever succeeded.
        if (isNaviEnabled && null != routeGuideManager) {
            routeGuideManager.onDestroy(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isNaviEnabled && null != routeGuideManager) {
            // The manager sees the key first, but the return value always comes from the
            // Activity's own handling.
            routeGuideManager.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isNaviEnabled && null != routeGuideManager) {
            routeGuideManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNaviEnabled && null != routeGuideManager) {
            routeGuideManager.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNaviEnabled && null != routeGuideManager) {
            routeGuideManager.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isNaviEnabled && null != routeGuideManager) {
            routeGuideManager.onStop();
        }
    }

    /**
     * The null check means repeated calls keep the first handler.
     */
    private void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_LAUNCH_NAVI) {
                        onNaviEnd();
                    }
                }
            };
        }
    }

    /**
     * Returns null when external storage is not mounted. prepareWorkDir treats that as failure.
     */
    private String getSdcardPath() {
        String sdcardPath = null;
        boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }

    /**
     * Returns false when there is no mounted storage or when mkdir throws. Otherwise it returns
     * true, and workDir keeps the storage root, not the subfolder.
     */
    public boolean prepareWorkDir(){
        workDir = getSdcardPath();
        if (workDir == null) {
            return false;
        }
        File f = new File(workDir, NAVI_APP_FOLDER);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        return true;
    }

    /**
     * On success, initTts runs before readEndPoint, so TTS callbacks are set before any route is
     * requested. On failure the dialog is closed and a toast is shown, but the Activity stays open
     * with no guidance view.
     */
    public void initNaviManager(){
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this,
                workDir, NAVI_APP_FOLDER, new IBaiduNaviManager.INaviInitListener() {

                    @Override
                    public void initStart() {
                        AppLogger.logError(tag, "2、百度导航引擎初始化--->开始");
                    }

                    @Override
                    public void initSuccess() {
                        AppLogger.logError(tag, "1、百度导航引擎初始化--->成功");
                        initTts();
                        readEndPoint();
                    }

                    @Override
                    public void initFailed(int i) {
                        showToast("百度导航引擎初始化失败");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAuthResult(int status, String msg) {
                        String result;
                        // Status 0 counts as a valid key. Either way the result is only logged.
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        AppLogger.logError(tag, result);
                    }
                });
    }

    public void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 更新之前的路线信息
     */
    public void bindRouteInfo(){
        // Runs only when a "time" extra is present. Unlike the broadcast path, the "distance"
        // extra is shown exactly as passed, without division or rounding.
        if (getIntent().hasExtra("time")) {
            double licheng = getIntent().getDoubleExtra("distance", 0);

            long yongshiL = getIntent().getLongExtra("time",0);

            String yongshi = DateUtils.formatDuration(yongshiL);
            yongshi = TextUtils.isEmpty(yongshi)?"用时0分钟":yongshi;

            tvRunTime.setText(yongshi);
            tvDistance.setText("行驶" + licheng + "公里");
        }
    }

    /**
     * 读取终点名称与经纬度
     */
    public void readEndPoint(){
        // Missing coordinates default to 0 and a missing name gives null.
        double lng = getIntent().getDoubleExtra("endLng",0);
        double lat = getIntent().getDoubleExtra("endLat",0);
        String name = getIntent().getStringExtra("endName");

        LocationInfo locationInfo = LocationService2.getInstance().getLocation();
        LatLng stLatLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
        LatLng edLatLng = new LatLng(lat, lng);
        // The start node must be first and the end node second. Both are built from LatLng values,
        // with the start taken from LocationService2's latest location.
        ArrayList<BNRoutePlanNode> stNodes = new ArrayList<>();
        stNodes.add(new BNRoutePlanNode.Builder().latitude(stLatLng.latitude).longitude(stLatLng.longitude).name("当前位置").build());
        stNodes.add(new BNRoutePlanNode.Builder().latitude(edLatLng.latitude).longitude(edLatLng.longitude).name(name).build());
        // The plan's answer closes the loading dialog.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(stNodes, 1, null, new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_SUCCESS) {
                    dismissLoadingDialog();
                    // This is the only place routeGuideManager is set. From here on the lifecycle
                    // and key forwarding methods take effect.
                    routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
                    llNaviView.addView(routeGuideManager.onCreate(BMapNaviActivity.this));
                } else if (msg.what == IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_FAILED) {
                    dismissLoadingDialog();
                    showToast("路线规划失败");
                }
            }
        });
    }

    /**
     * Both callbacks only log; neither changes navigation state.
     */
    private void initTts() {
        // 注册同步内置tts状态回调
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(
                new IBNTTSManager.IOnTTSPlayStateChangedListener() {
                    @Override
                    public void onPlayStart() {
                        Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
                    }

                    @Override
                    public void onPlayEnd(String speechId) {
                        Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
                    }

                    @Override
                    public void onPlayError(int code, String message) {
                        Log.e("BNSDKDemo", "ttsCallback.onPlayError");
                    }
                }
        );

        // 注册异步内置tts状态回调
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
            }
        });
    }

    public interface KeyEventExtras {
        int KEY_ACTION_CODE = 1;

        String KEY_CODE_NAME = "keyCode";
        String EVENT_NAME = "event";

    }

    /**
     * Each call makes a new dialog and replaces the reference, so a dialog shown earlier is no
     * longer reachable through loadingDialog.
     */
    private void showLoadingDialog(String msg) {
        loadingDialog = new LoadingDialog(this, msg);
        // Touches outside the dialog do not close it; only the init or route callbacks dismiss it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // Does nothing when no dialog is showing, so repeated calls from the init and route
        // callbacks are harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void onNaviEnd() {

    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LAUNCH_NAVI:

                    break;
                case MSG_SET_ROUTE:

                    break;
                case MSG_UPDATE_END:

                    break;
            }
        }
    };

}
