/*
 * Acts as the app-wide hub: it keeps one static instance, a list of open activities, and
 * configuration beans that are parsed lazily from shared preferences or a key-value store and then
 * cached in fields. onCreate does only minimal setup (instance, activity list, default
 * preferences), while initSdks performs the heavier map, location, chat, image, WeChat and daemon
 * setup and has to be called later for those parts to work. URLs and tokens are read from named
 * preference files, with the environment config from EnvManager as fallback. Logout and kick-out
 * share one teardown sequence: clear login flags, release tracing, broadcast service stops, then
 * close activities.
 */
package com.fenbetra.driver;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import app.support.PreferenceKeys;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.im.android.api.JMessageClient;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenbetra.driver.activity.agreement.did.DeviceUuidFactory;
import com.fenbetra.driver.activity.dialog.NetworkTipDialogActivity;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.bean.FunctionBean;
import com.fenbetra.driver.bean.HuiduBean;
import com.fenbetra.driver.bean.PushTypeConfigBean;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.SystemParamsBean;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.bean.trace.GisConfigBean;
import com.fenbetra.driver.recever.DaemonReceiver1;
import com.fenbetra.driver.recever.DaemonReceiver2;
import com.fenbetra.driver.service.DaemonService;
import com.fenbetra.driver.service.LogService;
import com.fenbetra.driver.service.MyService;
import com.fenbetra.driver.service.OrdinaryService;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.KeyValueStore;
import app.util.PreferenceHelper;

import app.config.AppConstants;
import app.config2.AppPrefs;

import app.env.EnvManager;

import app.jpush.BaiduSpeechPlayer;

import app.share.WeChatShare;

import app.tracking.TraceManager;

import ha.b_2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.Vector;

import jiguang.chat.application.JGApplication;
import jiguang.chat.location.service.LocationService;
import jiguang.chat.pickerimage.utils.StorageUtil;
import jiguang.chat.utils.SharePreferenceManager;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareCarDriverApplication extends JGApplication  implements Thread.UncaughtExceptionHandler {

	public static double latitude, longitude;

	public static String currentAddress;

	/**
	 * Default shared preferences, assigned by initPreferences from onCreate and again in initSdks;
	 * getAuthToken, getSafeToken and their setters read it, so it is null before onCreate runs.
	 */
	public static SharedPreferences preferences;

	/**
	 * Assigned in onCreate only while still null, so the first Application object keeps the slot;
	 * static helpers such as logout, getDeviceUniqueId and startOrderDetails reach the app through
	 * it.
	 */
	public static ShareCarDriverApplication instance;

	public int screenWidth;
	public int screenHeight;

	/**
	 * getSystemConfig overwrites this field from the key-value store on every call, so a value
	 * assigned directly lasts only until the next read.
	 */
	public SystemConfigBean systemConfig;

	public SystemConfigBean joinDriverConfig;

	public SystemParamsBean systemParams;

	public PushTypeConfigBean pushTypeConfig;

	/**
	 * Stays null until getHuiduConfig first runs or setHuiduConfig is called; once filled,
	 * getHuiduConfig no longer reads preferences.
	 */
	public HuiduBean huiduConfig;

	public static final ShareCarDriverApplication getInstance() {
		return instance;
	}

	// 启动守护服务
	public b_2 daemonManager;

	/**
	 * Pairs each extra process name with the canonical names of one service class and one receiver
	 * class: monitor with MyService and DaemonReceiver1, daemon with DaemonService and
	 * DaemonReceiver2. The same process names are compared in initSdks, so changing one here
	 * without the other would let the full setup run inside those processes.
	 */
	private ha.c_2 buildDaemonConfig() {
		ha.c_2.a_2 monitor = new ha.c_2.a_2("com.fenbetra.driver:monitor", MyService.class.getCanonicalName(),
				DaemonReceiver1.class.getCanonicalName());
		ha.c_2.a_2 daemon = new ha.c_2.a_2("com.fenbetra.driver:daemon", DaemonService.class.getCanonicalName(),
				DaemonReceiver2.class.getCanonicalName());
		return new ha.c_2(monitor, daemon);
	}

	/**
	 * Finds this process's name by matching the current pid against the running-process list; if
	 * no entry matches it returns an empty string, which initSdks treats like the main process.
	 */
	private String getCurrentProcessName() {
		int mPid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
			if (processInfo.pid == mPid) {
				return processInfo.processName;
			}
		}
		return "";
	}

	/**
	 * Returns the telephony device id when READ_PHONE_STATE is granted, otherwise a UUID read from
	 * DeviceUuidFactory after constructing the factory with the app instance. Only
	 * SecurityException leads to the UUID fallback on the granted path; any other exception
	 * propagates to the caller.
	 */
	public static String getDeviceUniqueId() {
		if(ContextCompat.checkSelfPermission(getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
			try {
				TelephonyManager tm = (TelephonyManager) getInstance()
						.getSystemService(Context.TELEPHONY_SERVICE);
				return  tm.getDeviceId();
			} catch (SecurityException e) {
				new DeviceUuidFactory(getInstance());
				return  DeviceUuidFactory.getDeviceUuid().toString();
			}
		}else{
			new DeviceUuidFactory(getInstance());
			Log.i("jjid", DeviceUuidFactory.getDeviceUuid().toString());
			return  DeviceUuidFactory.getDeviceUuid().toString();
		}
	}

	/**
	 * Stores the default display's width and height in pixels on the singleton; initSdks calls it
	 * only in the main process, so elsewhere both fields stay 0.
	 */
	private void initScreenSize() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		getInstance().screenWidth = wm.getDefaultDisplay().getWidth();
		getInstance().screenHeight = wm.getDefaultDisplay().getHeight();
	}

	//得到随机码
	public static String generateUuid() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}


	private void initMapSdk() {//初始化地图SDK
		SDKInitializer.initialize(getApplicationContext());
	}

	/**
	 * Creates the data and download directories only when the SD card reports mounted; mkdirs
	 * results are ignored. The data directory is also the image loader's disk cache root, and
	 * initSdks calls this before initImageLoader.
	 */
	private void createAppDirs() {
		if (AppUtils.isSdCardMounted()) {

			File dataDir = new File(AppConstants.StoragePaths.DATA_DIR);

			File downLoadDir = new File(AppConstants.StoragePaths.DOWNLOAD_DIR);
			if (!dataDir.isDirectory()) {
				dataDir.mkdirs();
			}
			if (!downLoadDir.isDirectory()) {
				downLoadDir.mkdirs();
			}
		}
	}

	/**
	 * Builds the daemon manager from buildDaemonConfig and passes this Application to its a
	 * method; only the main-process branch of initSdks calls it.
	 */
	private void initDaemon() {
		daemonManager = new b_2(buildDaemonConfig());
		daemonManager.a(this);
	}

	private void initPreferences() {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
	}

	public DisplayImageOptions headPicOptions;

	public DisplayImageOptions customHeadOptions;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The two option sets cache the same way and differ only in the placeholder drawable shown
	 * while loading and on failure. The global configuration keeps the disk cache in DATA_DIR with
	 * hash-code file names capped at 500 files, uses three loader threads at priority 4, and holds
	 * one in-memory size per image.
	 */
	private void initImageLoader() {
		headPicOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_headpic)
				.showImageOnFail(R.drawable.default_headpic).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		customHeadOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_custom_head_icon)
				.showImageOnFail(R.drawable.default_custom_head_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.diskCache(new UnlimitedDiskCache(new File(AppConstants.StoragePaths.DATA_DIR))) // 自定义缓存路径
				.threadPoolSize(3).threadPriority(4).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).diskCacheFileCount(500)
                .build();
		imageLoader.init(configuration);
	}

	/*
	 * 网络连接状态监听
	 */
	public static long lastNetworkPromptTime;
	/**
	 * Key under which networkReceiver stores, as a string of milliseconds, the time it last showed
	 * a prompt.
	 */
	public static final String networkPromptTimeKey = "networkPromptTime";
	public boolean networkTipShown = false;
	/**
	 * Handles three custom actions with one pattern: if NetworkTipDialogActivity is already the
	 * top tracked activity it returns so dialogs don't stack; otherwise it records the current
	 * time under networkPromptTimeKey and opens the dialog with a title and text for that case.
	 * Any other action is ignored.
	 */
	public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// 收到连接网络异常的广播
			if ("ACTION_NETWORK_DISCONNECTED".equals(action)) {
				// 如果弹出框没关闭，就不必再显示
				if (getInstance().getTopActivity() instanceof NetworkTipDialogActivity) {
					AppLogger.logInfo("ShareCarDriverApp", "弹出框未关闭，不必要再显示");
					return;
				}

				KeyValueStore
						.get(ShareCarDriverApplication.this)
						.putString(networkPromptTimeKey, System.currentTimeMillis() + "");

				// 弹出网络异常窗口
				Intent dialogIntent = new Intent(
						ShareCarDriverApplication.this,
						NetworkTipDialogActivity.class);
				dialogIntent.putExtra("showTitle", "网络异常");
				dialogIntent.putExtra("showText", "您的网络异常，请检查网络");
				// FLAG_ACTIVITY_NEW_TASK is required because the dialog is started from the
				// Application context rather than from an activity.
				dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialogIntent);
			} else if ("ACTION_GPS_DISABLED".equals(action)) {// gps未打开
				// 如果弹出框没关闭，就不必再显示
				if (getInstance().getTopActivity() instanceof NetworkTipDialogActivity) {
					AppLogger.logInfo("ShareCarDriverApp", "弹出框未关闭，不必要再显示");
					return;
				}

				KeyValueStore
						.get(ShareCarDriverApplication.this)
						.putString(networkPromptTimeKey, System.currentTimeMillis() + "");

				// 弹出网络异常窗口
				Intent dialogIntent = new Intent(
						ShareCarDriverApplication.this,
						NetworkTipDialogActivity.class);
				dialogIntent.putExtra("showTitle", "GPS异常");
				dialogIntent.putExtra("showText", "您的GPS关闭，请打开GPS");
				dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialogIntent);
			}else if ("ACTION_UPLOAD_LOCATION_FAIL3TIMES".equals(action)) {
                // 如果弹出框没关闭，就不必再显示
                if (getInstance().getTopActivity() instanceof NetworkTipDialogActivity) {
                    AppLogger.logInfo("ShareCarDriverApp", "弹出框未关闭，不必要再显示");
                    return;
                }

                KeyValueStore
                        .get(ShareCarDriverApplication.this)
                        .putString(networkPromptTimeKey, System.currentTimeMillis() + "");

                // 弹出网络异常窗口
                Intent dialogIntent = new Intent(
                        ShareCarDriverApplication.this,
                        NetworkTipDialogActivity.class);
                dialogIntent.putExtra("showTitle", "听单状态异常");
                dialogIntent.putExtra("showText", "请重新登录或检查位置信息授权");
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialogIntent);
            }
		}
	};

	/**
	 * Registers networkReceiver for exactly the three action strings it tests; a broadcast whose
	 * action differs even slightly won't reach it. initSdks registers it only in the main process.
	 */
	private void registerNetworkReceiver() {
		IntentFilter changeTypeFilter = new IntentFilter();
		changeTypeFilter.addAction("ACTION_NETWORK_DISCONNECTED");
		changeTypeFilter.addAction("ACTION_GPS_DISABLED"); //gps未打开
        changeTypeFilter.addAction("ACTION_UPLOAD_LOCATION_FAIL3TIMES"); //上传位置连续三次失败
		registerReceiver(networkReceiver, changeTypeFilter);
	}

	/**
	 * A Handler created without a Looper binds to the constructing thread, here the main thread
	 * that builds the Application, so work posted by showKickOutToast runs on the UI thread.
	 */
	public  Handler mainHandler = new Handler();

	public  final String appTag = "ShareCarDriverApp";

	/**
	 * Tracked activities in the order addActivity received them, the last one counting as the top;
	 * a Vector created in initActivityList, with add, remove and finish methods synchronized on
	 * the app.
	 */
	public List<Activity> activities;


	public IWXAPI wxApi;

	private void initWechat() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		WeChatShare.initApi(this);
	}

	/**
	 * Stops GPS and clears the auto-login, online and push-bind flags before releasing tracing and
	 * broadcasting the service stops, so background work ends before the screens close.
	 */
	public static void logout(Context context) {
		context.sendBroadcast(new Intent("GPS_STOP_ACTION"));
		UserData.saveAutoLogin(context, false); // 设置自动登录标志
		UserData.saveOnlineStatus(context, false); // 停止在线作业
		AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", false); //已解绑
		TraceManager.getInstance().release();
		getInstance().sendStopServicesBroadcast();

		// After recording loginOutline and clearing the token, exitApp finishes every tracked
		// activity and stops LogService; LoginActivity is started in a new task only if it isn't
		// already running, so it isn't opened twice.
		KeyValueStore.get(context).putSerializable("loginOutline", true);
		// An empty token makes isLoggedIn return false from here on.
		getInstance().setAuthToken("");
		getInstance().exitApp(context);
		if (!AppUtils.isBaseActivityRunning(context,
				LoginActivity.class.getName())) {
			Intent login = new Intent(context, LoginActivity.class);
			login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(login);
		}
	}

	/**
	 * Each of the six is...Enabled getters reads one boolean from the "config" preference file and
	 * returns true when the key is absent.
	 */
	public boolean isNotifyEnabled() {
		return PreferenceHelper.getBoolean(getApplicationContext(), "config", "isnotify", true);
	}

	public boolean isPushEnabled() {
		return PreferenceHelper.getBoolean(getApplicationContext(), "config", "ispush", true);
	}

	public boolean isRestrictEnabled() {
		return PreferenceHelper.getBoolean(getApplicationContext(), "config",
				"isrestrict", true);
	}

	public boolean isShakeEnabled() {
		return PreferenceHelper.getBoolean(getApplicationContext(), "config", "isshake", true);
	}

	public boolean isTipsEnabled() {
		return PreferenceHelper.getBoolean(getApplicationContext(), "config", "istips", true);
	}

	public boolean isVoiceEnabled() {
		return PreferenceHelper.getBoolean(getApplicationContext(), "config", "isvoice", true);
	}

	/**
	 * Finishes each tracked activity that isn't already finishing and removes it through the
	 * iterator, which avoids a ConcurrentModificationException; activities already finishing stay
	 * in the list until removeActivity drops them.
	 */
	public synchronized void finishAllActivities() {
		if (activities.size() == 0)
			return;
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (!activity.isFinishing()) {
				activity.finish();
				iterator.remove();
			}
		}
	}

	/**
	 * Works like finishAllActivities but leaves every MainActivity open and in the list, so a
	 * screen started afterwards, such as order details, opens over the main screen.
	 */
	public synchronized void finishActivitiesExceptMain() {
		if (activities.size() == 0)
			return;
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (!activity.isFinishing()) {
				if (!(activity instanceof MainActivity)) {
					activity.finish();
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Builds a 6-character flag by drawing each character from the 36 lowercase letters and
	 * digits, for example "k3x9a0", and stores it under behavior_flag in sys_config, replacing the
	 * previous value; getBehaviorFlag returns "" until this has run once.
	 */
	public void refreshBehaviorFlag() {
		Random random = new Random();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < 6; i++) {
			String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
			sb.append(chars.charAt(random.nextInt(36)));

		}

		PreferenceHelper.putStringValue(getApplicationContext(), "sys_config",
				"behavior_flag", sb.toString());
	}

	/**
	 * 启动服务
	 */
	public void startMyServices() {
		// OrdinaryService is started with a plain startService, and SERVICE_START_COMMAND is set
		// to 1 before MyService is started.
		Intent myIntentService = new Intent(this, OrdinaryService.class);
		startService(myIntentService);
		AppPrefs.saveInt("SERVICE_START_COMMAND", 1);
		Log.e(appTag, "启动myservice........");
		// From API 26 a service started while the app may be in the background must go through
		// startForegroundService, and that service then has to call startForeground within the
		// system's time limit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(new Intent(this, MyService.class));
		} else {
			startService(new Intent(this, MyService.class));
		}
	}

	public void startLogService() {
		Intent service = new Intent(this, LogService.class);
		startService(service);
	}

	/**
	 * Stops the services through two broadcasts rather than stopService, so it only works if
	 * receivers listen for these exact action strings.
	 */
	public void sendStopServicesBroadcast() {
		sendBroadcast(new Intent("stop_my_service_action"));
		sendBroadcast(new Intent("stop_ordinary_service_action"));
	}

	public void stopLogService() {
		stopService(new Intent(this, LogService.class));
	}

	/**
	 * A null or empty token means logged out; since getAuthToken defaults to "", a missing key
	 * also counts as logged out.
	 */
	public boolean isLoggedIn() {
		String authToken = getAuthToken();
		if (authToken == null || authToken.equals("") ) {
			return false;
		}
		return true;
	}

	public String getAuthToken() {
		return preferences.getString("auth_token", "");
	}

	/**
	 * commit writes synchronously and returns a success flag, which is ignored here; the same
	 * holds for the other setters that call commit.
	 */
	public void setMainUrl(String main_url) {
		SharedPreferences settings = getSharedPreferences("main_settings", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("main_url", main_url);
		editor.commit();
	}

	public void setSafeToken(String safeToken) {
		preferences.edit().putString("safe_token", safeToken).commit();
	}

	/**
	 * Reads gis_url from gis_settings, using the environment's GIS URL both as the default for a
	 * missing key and as the replacement for a stored empty string.
	 */
	public String getGisUrl() {
		SharedPreferences settings = getSharedPreferences("gis_settings", 0);
		String gisUrl = settings.getString("gis_url", EnvManager.getInstance().getEnvConfig().getGisUrl());
		if (TextUtils.isEmpty(gisUrl)) {
			gisUrl = EnvManager.getInstance().getEnvConfig().getGisUrl();
		}
		return gisUrl;
	}

	/**
	 * Parses sys_huidu_json only while the field is null and caches the result. If nothing is
	 * stored or the JSON is malformed, it builds a default bean with an empty FunctionBean
	 * attached, so the return value is never null.
	 */
	public HuiduBean getHuiduConfig() {
		if (huiduConfig == null) {
			String str = PreferenceHelper.getString(getApplicationContext(),
					"sys_config", "sys_huidu_json", "");
			if (!TextUtils.isEmpty(str)) {
				Gson gson = new Gson();
				try {
					huiduConfig = gson.fromJson(str, HuiduBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
		}

		if (huiduConfig == null) {
			huiduConfig = new HuiduBean();
			FunctionBean functionBean = new FunctionBean();
			huiduConfig.setFunctions(functionBean);
		}

		return huiduConfig;
	}

	/**
	 * Clears the field and re-parses join_driver_json on every call, so it reflects the latest
	 * stored JSON, but it returns null when the stored string is empty or malformed.
	 */
	public SystemConfigBean getJoinDriverConfig() {
		joinDriverConfig = null;
		if (joinDriverConfig == null) {

			String str = PreferenceHelper.getString(getApplicationContext(),
					"sys_config", "join_driver_json", "");
			if (!TextUtils.isEmpty(str)) {
				Gson gson = new Gson();
				try {
					joinDriverConfig = gson.fromJson(str, SystemConfigBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
		}
		return joinDriverConfig;
	}

	/**
	 * An empty result falls back to the environment's front URL, not its main URL: a stored "" or
	 * an empty environment main URL both yield getFrontUrl().
	 */
	public String getMainUrl() {
		SharedPreferences settings = getSharedPreferences("main_settings", 0);
		String main_url = settings.getString("main_url", EnvManager.getInstance().getEnvConfig().getMainUrl());
		if (TextUtils.isEmpty(main_url)) {
			main_url = EnvManager.getInstance().getEnvConfig().getFrontUrl();
		}

		return main_url;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	/**
	 * Parses sys_push_type_config_json only while the field is null, using an empty bean when
	 * nothing valid is stored; the cached value then hides later preference changes until
	 * setPushTypeConfig replaces it.
	 */
	public PushTypeConfigBean getPushTypeConfig() {
		if (pushTypeConfig == null) {
			String str = PreferenceHelper.getString(getApplicationContext(),
					"sys_config", "sys_push_type_config_json", "");
			if (!TextUtils.isEmpty(str)) {
				Gson gson = new Gson();
				try {
					pushTypeConfig = gson.fromJson(str, PushTypeConfigBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			if (pushTypeConfig == null) {
				pushTypeConfig = new PushTypeConfigBean();
			}
		}
		return pushTypeConfig;
	}

	public String getSfUrl() {
		SharedPreferences settings = getSharedPreferences("sf_settings", 0);
		String sf_url = settings.getString("sf_url",  EnvManager.getInstance().getEnvConfig().getSfUrl());
		if (TextUtils.isEmpty(sf_url)) {
			sf_url = EnvManager.getInstance().getEnvConfig().getSfUrl();
		}

		return sf_url;
	}

	public String getSafeToken() {
		return preferences.getString("safe_token", "");
	}

	/**
	 * Maps the subscriber id prefix to a code: "46000" or "46002" give "1", "46001" gives "3",
	 * "46003" gives "2", and any other prefix or an empty id gives "". Without READ_PHONE_STATE it
	 * returns a notice string instead of a code. Exceptions are printed and also yield "".
	 */
	public String getSimOperatorCode() {
		String operatorCode = "";
		try {
			TelephonyManager manager = (TelephonyManager) ShareCarDriverApplication.this
					.getSystemService(Context.TELEPHONY_SERVICE);
			if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "还为获取权限";
			}
			// 根据IMSI前缀判断运营商
			String operatorStr = manager.getSubscriberId();
			if (TextUtils.isEmpty(operatorStr)) {
				return operatorCode;
			}
			else if (operatorStr.startsWith("46000")|| operatorStr.startsWith("46002")) {
				operatorCode = "1";
			} else if (operatorStr.startsWith("46001")) {
				operatorCode = "3";
			} else if (operatorStr.startsWith("46003")) {
				operatorCode = "2";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return operatorCode;
	}

	/**
	 * Reads the serialized SYS_CONFIG object from the key-value store on each call and replaces
	 * the cached field; when nothing is stored it returns a new empty bean, so the result is never
	 * null.
	 */
	public SystemConfigBean getSystemConfig() {
		systemConfig = (SystemConfigBean) KeyValueStore
				.get(ShareCarDriverApplication.this).getAsObject(
						PreferenceKeys.ConfigKeys.SYS_CONFIG);
		if (systemConfig == null) {
			systemConfig = new SystemConfigBean();
		}
		return systemConfig;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(instance==null){
			instance=this;
		}
		// The activity list and preferences have to exist before any activity registers itself or
		// any token getter runs; the heavier SDK setup is left to initSdks.
		initActivityList();
		initPreferences();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		Intent intent = new Intent(this, WelcomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		System.exit(0);
	}

	/**
	 * Parses system_params once while the field is null and caches it, falling back to an empty
	 * bean when the JSON is missing or malformed.
	 */
	public SystemParamsBean getSystemParams() {
		if (systemParams == null) {
			String str = PreferenceHelper.getString(getApplicationContext(),
					"sys_config", "system_params",
					"");
			if (!TextUtils.isEmpty(str)) {
				Gson gson = new Gson();
				try {
					systemParams = gson.fromJson(str, SystemParamsBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			if (systemParams == null) {
				systemParams = new SystemParamsBean();
			}
		}
		return systemParams;
	}

	/**
	 * Returns the most recently added tracked activity, or null when the list is missing or empty;
	 * the instanceof checks in networkReceiver are false for null, so a prompt is then shown.
	 */
	public Activity getTopActivity() {
		if (activities != null && !activities.isEmpty() ) {
			return activities.get(activities.size() - 1);
		}
		return null;
	}

	public String getBehaviorFlag() {

		return PreferenceHelper.getString(getApplicationContext(), "sys_config", "behavior_flag", "");
	}

	/**
	 * Reads the installed package's version code and returns 0 if the lookup throws
	 * NameNotFoundException; getVersionName does the same and returns "" in that case.
	 */
	public int getVersionCode() {

		int versionCode = 0;

		try {

			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo("com.fenbetra.driver", 0);
			versionCode = packInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}


		return versionCode;
	}

	public String getVersionName() {

		String versionName = "";

		try {

			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo("com.fenbetra.driver", 0);
			versionName = packInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}


		return versionName;
	}

	public void initActivityList() {
		if (activities == null) {
			activities = new Vector<Activity>();
		}
	}

	public void stopSpeechPlayer() {
		BaiduSpeechPlayer.getInstance().stop();
	}

	/**
	 * Skips an activity that is already tracked, so adding it again keeps its earlier position and
	 * doesn't make it the top.
	 */
	public synchronized void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		if (!activities.isEmpty()) {
			activities.remove(activity);
		}
	}

	/**
	 * Same lookup as getGisUrl, using front_settings and the environment's front URL for both a
	 * missing key and an empty value.
	 */
	public String getFrontUrl() {
		SharedPreferences settings = getSharedPreferences("front_settings", 0);
		String front_url = settings.getString("front_url", EnvManager.getInstance().getEnvConfig().getFrontUrl());
		if (TextUtils.isEmpty(front_url)) {
			front_url = EnvManager.getInstance().getEnvConfig().getFrontUrl();
		}

		return front_url;
	}

	private void doNothing() {

	}

	/**
	 * Finishes every tracked screen except MainActivity, then opens order details in a new task;
	 * orderId must parse as a long, otherwise NumberFormatException is thrown after the other
	 * screens have already been finished.
	 */
	public static void startOrderDetails(Context context, String orderId) {
		getInstance().finishActivitiesExceptMain();
		System.gc();
		Intent orderDetailsActivityIntent = new Intent(context, OrderDetailsActivity.class);
		orderDetailsActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		orderDetailsActivityIntent.putExtra("orderId", Long.parseLong(orderId));

		context.startActivity(orderDetailsActivityIntent);
	}

	/**
	 * Finishes tracked activities and stops LogService only; the services from startMyServices are
	 * stopped by the separate broadcast in logout.
	 */
	public void exitApp(Context context) {
		getInstance().finishAllActivities();
		System.gc();
		stopLogService();
	}

	//覆盖系统配置数据
	public void setSystemConfig(SystemConfigBean systemConfig) {
		this.systemConfig = systemConfig;
		if (this.systemConfig != null) {
			KeyValueStore.get(this).putSerializable(PreferenceKeys.ConfigKeys.SYS_CONFIG, systemConfig);
		}
	}

	public void setGisConfig(GisConfigBean gisConfig) {
		this.gisConfig = gisConfig;
	}

	/**
	 * When unset, returns a fresh empty bean without caching it, so each call gets a new object
	 * until setGisConfig is called.
	 */
	public GisConfigBean getGisConfig() {
		if (gisConfig == null) {
			return new GisConfigBean();
		}

		return gisConfig;
	}

	/**
	 * Catches any exception on the telephony path and falls through to the DeviceUuidFactory UUID;
	 * with the permission granted it returns whatever getDeviceId gives, without a fallback.
	 */
	public String getDeviceIdOrUuid() {
		String deviceId = "";
		try {
			if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) getInstance().getSystemService(
						Context.TELEPHONY_SERVICE);
				return deviceId = tm.getDeviceId();
			}
		} catch (Exception ex) {

		}
		new DeviceUuidFactory(getInstance());
		Log.i("jjid", DeviceUuidFactory.getDeviceUuid().toString());
		deviceId = DeviceUuidFactory.getDeviceUuid().toString();
		return deviceId;
	}

	public void setPushTypeConfig(PushTypeConfigBean pushTypeConfig) {
		this.pushTypeConfig = pushTypeConfig;
	}

	public void setHuiduConfig(HuiduBean huiduConfig) {
		this.huiduConfig = huiduConfig;
	}

	public void setSystemParams(SystemParamsBean systemParams) {
		this.systemParams = systemParams;
	}

	/**
	 * Asks for the single top running task and reports background when its top activity belongs to
	 * another package; a null or empty task list yields false.
	 */
	public  boolean isAppInBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if ((tasksInfo != null && !tasksInfo.isEmpty()) && !tasksInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
			return true;
		}
		return false;
	}

	public void setGisUrl(String gis_url) {
		SharedPreferences settings = getSharedPreferences("gis_settings", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("gis_url", gis_url);
		editor.commit();
	}

	public void setAuthToken(String authToken) {
		preferences.edit().putString("auth_token", authToken).commit();
	}

	/**
	 * Sets the restart and timer flags in mileage_abnormal and the pause flags in
	 * calculate_mileage to false, then removes isOrderPause from the key-value store.
	 */
	public void resetMileageFlags() {
		//重置计程标志
		PreferenceHelper.putBoolean(this, "mileage_abnormal", "is_restart", false);
		PreferenceHelper.putBoolean(this, "mileage_abnormal", "is_two_min", false);
		PreferenceHelper.putBoolean(this, "mileage_abnormal", "is_five_min", false);
		PreferenceHelper.putBoolean(this, "calculate_mileage", "is_auto_pause", false);
		PreferenceHelper.putBoolean(this, "calculate_mileage", "is_pause", false);
		KeyValueStore.get(this).remove("isOrderPause");
	}

	public  GisConfigBean gisConfig;

	//判断是否处于空闲状态
	public boolean isCallIdle() {
		TelephonyManager telMgr = (TelephonyManager) this.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		int callState = telMgr.getCallState();
		if (callState == TelephonyManager.CALL_STATE_IDLE) {
			return true;
		}
		return false;
	}

	/**
	 * 强制管控模式
	 */
	public boolean isForcedMode() {
		systemConfig = getSystemConfig();
		return PreferenceHelper.getBoolean(
				getApplicationContext(),
				"config",
				"is_forced",
				systemConfig != null && systemConfig.getPlatformSendsOrderDefault() == 1);
	}
	/**
	 * @param message 提示信息
	 */
	public void showKickOutToast(final String message) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(ShareCarDriverApplication.this, message,
						Toast.LENGTH_LONG).show();
				UserData.saveAutoLogin(ShareCarDriverApplication.this, false); // 设置自动登录标志
				UserData.saveOnlineStatus(ShareCarDriverApplication.this, false); // 停止在线作业
				AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", false); //已解绑
				TraceManager.getInstance().release();
				getInstance().sendStopServicesBroadcast();
			}
		});
		mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				finishAllActivities();
				System.exit(0);
			}
		}, 2000);
	}

	/**
	 * Preference file name passed to SharePreferenceManager.init for chat settings.
	 */
	public static final String jchatConfigsName = "JChat_configs";

	/**
	 * Privacy consent for the map and location SDKs is set before they initialize, and
	 * JCollectionAuth.setAuth runs before JMessageClient.init. The first part runs in every
	 * process; the block after initPreferences runs only in processes not named monitor or daemon.
	 * WeChatShare.initApi is called there directly and again inside initWechat.
	 */
	public  void initSdks() {
		//极光初始化 --聊天
		StorageUtil.init(JGApplication.context, null);
		SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
		SDKInitializer.initialize(getApplicationContext());
		LocationClient.setAgreePrivacy(true);
		JGApplication.locationService = new LocationService(getApplicationContext());
		JGApplication.locationService.start();
		JCollectionAuth.setAuth(getApplicationContext(), true);
		JMessageClient.init(getApplicationContext(), true);
		SharePreferenceManager.init(getApplicationContext(), jchatConfigsName);
		initImagePicker();
		initJNotifi(getApplicationContext());
		BaiduSpeechPlayer.getInstance().init();

		initPreferences();
		// getCurrentProcessName returns "" when the lookup fails, so the main-process setup also
		// runs in that case.
		if (!"com.fenbetra.driver:monitor".equals(getCurrentProcessName())) {// 守护进程中不做以下初始化
			if (!"com.fenbetra.driver:daemon".equals(getCurrentProcessName())) {
				initDaemon();
				createAppDirs();
				initImageLoader();
				initScreenSize();
				WeChatShare.initApi(this);
				initWechat();
				registerNetworkReceiver();
			}
		}
	}
}
