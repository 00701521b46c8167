/*
 * Settings screen that shows the app version, network, GPS and push status and offers update
 * check, logout, feedback, service guide, business application and activity list. A
 * BroadcastReceiver updates the network, GPS and push labels, and a Timer posts to handler every
 * minute to mark GPS as still positioning when no fix came in the last 10 s. The three server
 * requests share numeric ids that onSuccess and onFailure branch on: 1 is the activity flag, 2 the
 * update check and 3 the offline report sent at logout. Logout always ends in logoutDelayed,
 * whether the report succeeds, fails or is skipped because the device is offline.
 */
package com.fenbetra.driver.activity.more;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.AppPrefs;
import app.config2.ServerUrls;
import app.env.EnvManager;
import app.net.SerializableParams;
import app.tracking.TraceManager;
import app.util.KeyValueStore;
import app.util.LocationStats;
import app.util.Navigator;
import app.util.AppUtils;
import app.util.NetworkInfo2;
import app.util.TextUtil;
import app.util.UpdateChecker;

import com.google.gson.JsonSyntaxException;
import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.RoutePlanDemo;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.dialog.CustomDialog;
import com.fenbetra.driver.activity.usercenter.IncomeWebViewActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.data.UpdateBean;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.DownloadService;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MoreActivity extends BaseUiActivity {

    /**
     * Values passed to updatePushStatus; any value other than PUSH_STATUS_SUCCESS shows the failed
     * text.
     */
    public static final int PUSH_STATUS_FAILED = 0;
    public static final int PUSH_STATUS_SUCCESS = 1;

    public static final int GPS_INTERVAL = 60 * 1000;

    private TextView versionText;

    private TextView networkStatus;

    private TextView gpsStatus;

    private TextView pushStatus;

    private LinearLayout businessApplyLayout;

    /**
     * refreshPushStatus sets this to PUSH_STATUS_SUCCESS or -1.
     */
    private int pushState = PUSH_STATUS_FAILED;

    /**
     * startTimer replaces this Timer, and stopTimer cancels and clears it.
     */
    private Timer timer = new Timer();

    private long startTime = 0;
    
    private LinearLayout activityJoinLayout;

    private LocationManager locationManager;

    private SystemConfigBean systemConfig = null;

    /**
     * Stays false until request 1 answers with status 1, so a tap on the activity entry before
     * then shows the "no new activity" toast.
     */
    private boolean activityJoinAvailable = false;

    private ImageView dotImage; 
    
    /**
     * Created while the activity is built on the main thread, so it runs there and lets the Timer
     * thread change views through messages.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Records location stats and sets the push label from the current tracing state.
                case 1:
                    LocationStats.record();
                    if (isTracing()) {
                        updatePushStatus(PUSH_STATUS_SUCCESS);
                    } else {
                        updatePushStatus(PUSH_STATUS_FAILED);
                    }
                    break;
                // Sent by the Timer task when the last GPS fix is at least 10 s old.
                case 2:
                    gpsStatus.setText(getResources().getString(R.string.GPS_status_positioning));
                    break;
                case 3:
                    ShareCarDriverApplication.getInstance().sendStopServicesBroadcast();
                    break;
            }
        }
    };

    /**
     * Push status shows as succeeded only while TraceManager reports tracing. Both the
     * push_bind_action broadcast and handler message 1 read it here.
     */
    private boolean isTracing() {
        return TraceManager.tracing;
    }

    private void logout() {
        showLoading("正在退出...");
        // Cleared first so tracing does not restart, even while it is still starting.
        TraceManager.shouldTrace = false;
        
        // Tracing is stopped here only if it is running.
        if (TraceManager.tracing) {
            TraceManager.getInstance().stopTracing();
        }

        // Broadcasts GPS_STOP_ACTION.
        sendBroadcast(new Intent("GPS_STOP_ACTION"));

        // Saves the auto-login and online flags as false and clears PUSH_BIND_SUCCESS in AppPrefs.
        UserData.saveAutoLogin(this, false);
        UserData.saveOnlineStatus(this, false);
        AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", false);

        TraceManager.getInstance().stopTracing();

        ShareCarDriverApplication.getInstance().sendStopServicesBroadcast();
        // Stores loginOutline as true in KeyValueStore.
        KeyValueStore.getInstance(this).put("loginOutline", true);

        // When online, the offline report goes out as request 3, and onSuccess or onFailure for id
        // 3 then clears the token and exits. Offline, the same cleanup runs at once.
        if (AppUtils.isNetworkAvailable(this)) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Both flags go as strings, "0" for not online and "1" for exit.
            map.put("isOnline", 0 + "");
            map.put("isExit", 1 + "");
            requestSilently(3, ServerUrls.ONLINE_URL, map, BaseBean.class);
        } else {
            stopTimer();
            ShareCarDriverApplication.getInstance().setAuthToken("");
            logoutDelayed();
        }
    }
    
    /**
     * The app exits after a 1000 ms delay on handler, which gives a toast shown just before
     * time to appear.
     */
    private void logoutDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exits the app through the application object.
                ShareCarDriverApplication.getInstance().exitApp(MoreActivity.this);
            }
        }, 1000);
    }

    private void fetchActivityFlag() {
        // Sent with empty parameters; the answer toggles activityJoinAvailable and the dot in
        // onSuccess for id 1.
        requestSilently(1, ServerUrls.ACTIVITY_FLAG_URL, new HashMap<String, Object>(), BaseBean.class);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("push_bind_action".equals(intent.getAction())) {
                refreshPushStatus();
                LocationStats.record();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                refreshNetworkStatus();
            } else if ("GPS_LOCATION_ACTION".equals(intent.getAction())) {
                // A GPS broadcast sets lastFixTime, which the Timer task reads to decide whether
                // to show "positioning".
                handleGpsUpdate();
            }
        }
    };

    private void initUI() {
        setBackNavigation("更多");

        // The activity is the click listener for these rows, and onClick dispatches on the view
        // id.
        findViewById(R.id.update_field).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.idea_field).setOnClickListener(this);
        findViewById(R.id.service_field).setOnClickListener(this);

        versionText = ((TextView) findViewById(R.id.text_version));
        versionText.setText(readAppVersion(this));

        networkStatus = (TextView) findViewById(R.id.network_status);

        gpsStatus = (TextView) findViewById(R.id.GPS_status);

        pushStatus = (TextView) findViewById(R.id.push_status);

        businessApplyLayout = (LinearLayout) findViewById(R.id.business_apply_layout);
        businessApplyLayout.setOnClickListener(this);
        
        activityJoinLayout = (LinearLayout) findViewById(R.id.layout_activity_join);
        // Hidden here first, then shown or hidden again below according to the system config.
        activityJoinLayout.setVisibility(View.GONE);
        activityJoinLayout.setOnClickListener(this);
        
        dotImage = (ImageView) findViewById(R.id.image_dot_marking);
        // The dot stays hidden until request 1 reports status 1.
        dotImage.setVisibility(View.GONE);

        systemConfig = ShareCarDriverApplication.getInstance().getSystemConfig();
        // With no system config, both this entry and the activity entry stay hidden; a value of 1
        // shows them.
        if (systemConfig != null && systemConfig.getBusinessApplicationFunction() == 1) {
            businessApplyLayout.setVisibility(View.VISIBLE);
        } else {
            businessApplyLayout.setVisibility(View.GONE);
        }
        
        if (systemConfig != null && systemConfig.getActivityJoin() == 1) {
            activityJoinLayout.setVisibility(View.VISIBLE);
        } else {
            activityJoinLayout.setVisibility(View.GONE);
        }
        
        setupRouteButtons();
    }
    
    private void setupRouteButtons() {
        // The test rows are shown only outside the production environment.
        if (!EnvManager.getInstance().getEnvConfig().isProductEnv()) {
            findViewById(R.id.layout_t).setVisibility(View.VISIBLE);

            findViewById(R.id.layout_t_map_route_line).setOnClickListener(this);
            findViewById(R.id.layout_t_map_navi).setOnClickListener(this);
            findViewById(R.id.layout_t_tts).setOnClickListener(this);
        } else {
            findViewById(R.id.layout_t).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.update_field: {
                Map<String, Object> params = new HashMap<String, Object>();
                // Update check parameters; the answer is parsed as UpdateBean and handled in
                // onSuccess for id 2.
                params.put("type", "Android");
                params.put("serviceType", "2");
                params.put("version", UpdateChecker.getVersionName(this));

                requestSilently(2, ServerUrls.HEAD_REVISION_URL, params, UpdateBean.class);
                break;
            }
            case R.id.logout: {
                logout();
                break;
            }
            case R.id.idea_field: {
                new Navigator().openFeedback(this);
                break;
            }
            case R.id.business_apply_layout: {
                Intent intent = new Intent(this, IncomeWebViewActivity.class);
                intent.putExtra("url", ServerUrls.BUSINESS_APPLY_URL);
                startActivity(intent);
                break;
            }
            case R.id.layout_activity_join: {
                // Uses the flag from request 1 and does not ask the server again.
                if (activityJoinAvailable) {
                    Intent intent = new Intent(this, IncomeWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.ACTIVITY_LIST_URL);
                    startActivity(intent);
                } else {
                    showToast("暂时没有新活动");
                }
                break;
            }
            case R.id.service_field: {
                new Navigator().openWebPage(this, ServerUrls.SERVICE_GUIDE_URL, "司机服务手册");
                break;
            }
            case R.id.layout_t_map_route_line: {
                startActivity(new Intent(this, RoutePlanDemo.class));
                break;
            }


            default: {
                break;
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more);
        // initUI must run before the refresh calls, because they write into the views it finds.
        initUI();
        registerReceivers();
        // startTimer runs its first check at once, so GPS shows "positioning" on open until a fix
        // broadcast arrives.
        startTimer();
        refreshNetworkStatus();
        refreshPushStatus();
        fetchActivityFlag();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceivers in onCreate, and stopTimer ends the Timer thread with the
        // screen.
        unregisterReceiver(receiver);
        stopTimer();
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("push_bind_action");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("GPS_LOCATION_ACTION");
        registerReceiver(receiver, filter);
    }

    private void refreshNetworkStatus() {
        String status = NetworkInfo2.getNetworkType(this);
        // No connection, or the type "unknow", shows the failed text; any other type name is shown
        // as it is.
        if (!AppUtils.isNetworkAvailable(this)) {
            networkStatus.setText(getResources().getString(R.string.network_status_failed));
        } else if (status.equals("unknow")) {
            networkStatus.setText(getResources().getString(R.string.network_status_failed));
        } else {
            networkStatus.setText(status);
        }
    }

    private void refreshPushStatus() {
        if (isTracing()) {
            pushState = PUSH_STATUS_SUCCESS;
            updatePushStatus(PUSH_STATUS_SUCCESS);
        } else {
            // The state becomes -1 rather than PUSH_STATUS_FAILED, while the label still shows the
            // failed text.
            pushState = -1;
            updatePushStatus(PUSH_STATUS_FAILED);
        }
    }

    private void stopTimer() {
        // Clearing the field makes a second call do nothing, and logout with onDestroy can both
        // call it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        timer = new Timer();
        try {
            // The first check runs at once and then every 60 000 ms, on the Timer thread.
            // lastFixTime starts at 0, so the first check always sends message 2. A fix at time t
            // leaves the label alone at t+5 s but switches it to positioning at the check at t+60
            // s.
            timer.schedule(new TimerTask() {
                public void run() {
                    currentTime = System.currentTimeMillis();
                    if (currentTime - lastFixTime >= 10000) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }, 0, 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long lastFixTime = 0;

    private void handleGpsUpdate() {
        // This only records the fix time; the Timer task compares the current time with it.
        lastFixTime = System.currentTimeMillis();
        gpsStatus.setText(getResources().getString(R.string.GPS_status_successed));
    }

    private long currentTime = 0;
    
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
    }
    
    private String readAppVersion(Context context) {
        String versionName = "";
        try {
            // Reads the version of the fixed package com.fenbetra.driver, not of the running
            // context's package.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo("com.fenbetra.driver", 0);
            versionName = pinfo.versionName;
            if (TextUtils.isEmpty(versionName)) {
                // An empty or null versionName, or a failed lookup, gives "".
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    private void updatePushStatus(int status) {
        if (status == PUSH_STATUS_SUCCESS) {
            pushStatus.setText(getResources().getString(R.string.push_status_successed));
        } else {
            pushStatus.setText(getResources().getString(R.string.push_status_failed));
        }
    }

    @Override
    public void onFailure(int id, SerializableParams params) {
        super.onFailure(id, params);
        // Only the logout report is handled, so logout still completes when that request fails.
        if (id == 3) {
            ShareCarDriverApplication.getInstance().setAuthToken("");
            logoutDelayed();
        }
    }

    @Override
    public void onSuccess(int id, SerializableParams params) {
        super.onSuccess(id, params);
        if (id == 1) {
            BaseBean status = (BaseBean)params.getTypedTag();
            // A null response or any status other than 1 hides the dot and marks no activity as
            // available.
            if (status != null && status.getStatus() == 1) {
                activityJoinAvailable = true;
                dotImage.setVisibility(View.VISIBLE);
            } else {
                activityJoinAvailable = false;
                dotImage.setVisibility(View.GONE);
            }
        } else if (id == 2) {
            
            final UpdateBean updateBean = (UpdateBean) params.getTypedTag();
            try {
                // A null bean, or a version that is not newer, shows "already up to date".
                if (updateBean != null && UpdateChecker.isVersionNewer(this, updateBean.getVersion(), "")) {
                    // Three buttons: download inside the app through DownloadService, open the
                    // link in a browser, or close for later.
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setThreeButtonContent("检测到新版本" + updateBean.getVersion(), updateBean.getContent(),
                            TextUtil.highlightHtml("直接更新"), TextUtil.highlightHtml("浏览器下载"),
                            TextUtil.highlightHtml("稍后更新"), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The URL must be non-empty and start with "http", which also
                                    // lets "https" through; the dialog closes in both outcomes.
                                    if (!TextUtils.isEmpty(updateBean.getAppUrl()) && updateBean.getAppUrl().startsWith("http")) {
                                        Intent intent = new Intent(MoreActivity.this, DownloadService.class);
                                        intent.putExtra("downloadUrl", updateBean.getAppUrl());
                                        intent.putExtra("title", updateBean.getVersion());
                                        startService(intent);
                                        showToast("正在为您下载...");
                                        dialog.dismiss();
                                    } else {
                                        showToast("非法下载地址");
                                        dialog.dismiss();
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(updateBean.getAppUrl()) && updateBean.getAppUrl().startsWith("http")) {
                                        try {
                                            Intent intent = new Intent();
                                            // An ACTION_VIEW intent opens the URL in whatever app
                                            // handles it, usually a browser.
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.setData(Uri.parse(updateBean.getAppUrl()));
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            showToast("没有找到浏览器下载");
                                        } catch (Exception e) {
                                            showToast("下载异常");
                                        }

                                        dialog.dismiss();
                                    } else {
                                        showToast("非法下载地址");
                                        dialog.dismiss();
                                    }
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    showToast("当前已经是最新版本");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (id == 3) {
            BaseBean bean = (BaseBean)params.getTypedTag();
            // The server message is shown only for type "2" with non-empty text. The one-second
            // delay in logoutDelayed gives it time to appear before the app exits.
            if (bean != null && "2".equals(bean.getType()) && !TextUtils.isEmpty(bean.getNewMsg())) {
                showToast(bean.getNewMsg());
            }
            stopTimer();
            ShareCarDriverApplication.getInstance().setAuthToken("");
            logoutDelayed();
        }
    }

}
