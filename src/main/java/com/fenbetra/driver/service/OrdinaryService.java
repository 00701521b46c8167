/*
 * Keeps the driver's order listening running in the background. onStartCommand builds an
 * OrdinaryPresenter, starts location updates and a 10-second timer, and registers a screen power
 * receiver. Location fixes are written into the shared LocationInfo from LocationService2, and
 * each timer tick reads it to report the position through the presenter. On whole minutes the
 * timer posts messages to the handler, which restarts CollectBDService for a running order and
 * warns about lost network or GPS; it reloads orders every two minutes and notifications every
 * hour. onDestroy stops location, both receivers, the timer and a held wake lock.
 */
package com.fenbetra.driver.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import callbacks.ArgsCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.data.OrderData;
import com.fenbetra.driver.bean.data.UserData;

import common.Constants;

import app.order.view.OrderView;
import com.fenbetra.driver.trace.PowerReceiver;

import app.gps.StartOrderPrefs;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.location.LocationInfo;
import app.location.LocationService2;

import app.order.presenter.OrdinaryPresenter;

import app.tracking.TraceManager;

import app.util.AppUtils;
import app.util.AppLogger;
import app.util.FileLogger;
import app.util.ToastUtil2;

public class OrdinaryService extends Service implements OrderView {

	public static final String TAG = "OrdinaryService";

	public Timer timer;
	public TimerTask timerTask;

	/**
	 * The minute, two-minute and hour checks in startTimer depend on elapsedMillis growing by
	 * exactly this step, so it must divide 60000, 120000 and 3600000 evenly; 10000 makes them fire
	 * on every 6th, 12th and 360th tick.
	 */
	public static final int PERIOD_MS = 10 * 1000;

	/**
	 * Full class name matched against the running services in CHECK_COLLECT_SERVICE, so it must
	 * stay equal to CollectBDService's real name.
	 */
	public static final String COLLECT_SERVICE_CLASS = "com.fenbetra.driver.service.CollectBDService";

	/**
	 * Static, so these are shared by all instances, and registerPowerReceiver creates each one
	 * only once.
	 */
	public static PowerManager powerManager;
	public static PowerManager.WakeLock wakeLock;
	/**
	 * Registers on the application context, so onDestroy must unregister through that same
	 * context.
	 */
	@SuppressLint("InvalidWakeLockTag")
	private void registerPowerReceiver(){

		if (powerReceiver == null) {
			powerReceiver = new PowerReceiver();
		}
		if (powerManager == null) {
			powerManager = (PowerManager)ShareCarDriverApplication.getInstance().getSystemService(Context.POWER_SERVICE);
		}
		if (wakeLock == null) {
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "service alive");
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		ShareCarDriverApplication.getInstance().registerReceiver(powerReceiver, filter);

	}

	/**
	 * Shared warning for a failed reportLocation callback and for failed network or GPS checks; it
	 * shows for 5 seconds.
	 */
	private void showListeningError() {
		ToastUtil2.showToastWithRingtone(serviceContext, "听单状态异常，请检查定位、网络，或重新登录。", 5 * 1000);
	}

	/**
	 * Each call replaces dataManager with a new presenter. startLocation only creates the client
	 * once, and startTimer cancels any running timer, so calling this again leaves one client and
	 * one timer.
	 */
	private void startTracking() {
		dataManager = new OrdinaryPresenter(this, this);
		dataManager.loadNotifications();
		dataManager.loadHuiduConfig();
		startLocation();
		startTimer();
	}

	private void startTimer(){
		// Cancels the old timer first so that repeated starts never stack two timers.
		stopTimer();
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// startTimer never resets this, so the cadence carries on across restarts; the
				// first tick runs at once and sets it to 10000, so the first minute check falls on
				// the sixth tick.
				elapsedMillis += PERIOD_MS;
				Log.e(TAG, "run: "+TAG+":"+elapsedMillis);
				dataManager.reportLocation(new ArgsCallback() {
					@Override
					public void invoke(Object... args) {
						showListeningError();
					}
				});
				Log.e(TAG, "-----run::"+LocationService2.getInstance().getLocation().getSummary());
				// Sends the same shared LocationInfo the listener fills, so it holds the last fix
				// received, however old.
				dataManager.updateDriverPosition(LocationService2.getInstance().getLocation());
				// Work that starts services or shows warnings goes through the handler, which runs
				// it on the thread whose looper created it; at 120000 both this block and the
				// order reload fire.
				if(elapsedMillis%60000 == 0){
					handler.sendEmptyMessage(Constants.HandlerWhat.CHECK_COLLECT_SERVICE);
					handler.sendEmptyMessage(Constants.HandlerWhat.CHECK_NETWORK_GPS);
				}
				if(elapsedMillis%120000 == 0){
					dataManager.loadOrders(true);
				}
				if(elapsedMillis%3600000 == 0){
					dataManager.loadNotifications();
				}
			}
		};
		// The zero delay makes the first tick run right away.
		timer.schedule(timerTask, 0, PERIOD_MS);
	}

	private void stopTimer(){
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if(timerTask != null){
			timerTask.cancel();
			timerTask = null;
		}
	}

	public Context serviceContext;
	public PowerReceiver powerReceiver = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Kept for the handler, the receivers and the toasts, which all need a Context.
		serviceContext = this;
		// Registered once per service instance; onDestroy unregisters it.
		registerActionReceiver();
	}

	@Override
	public void onDestroy() {
		// Stops the location client before the receivers and timer are released, so no new fixes
		// arrive during teardown.
		stopLocating();
		unregisterReceiver(actionReceiver);
		stopTimer();
		if(powerReceiver!=null){
			ShareCarDriverApplication.getInstance().unregisterReceiver(powerReceiver);
		}
		// the screen-off lock goes with the service: the receiver that lets it go is gone now
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startTracking();
		registerPowerReceiver();
		// The base implementation returns START_STICKY, so the system may restart the service
		// after killing it.
		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused; the service only runs when started.
		return null;
	}

	private void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ONLINE_ACTION");
		filter.addAction("RESTRICT_ORDER_TIPS");
		filter.addAction("refresh_notify");// 更新通知数据
		filter.addAction("update_car_type_data");// 更新车型数据数据
		filter.addAction("stop_ordinary_service_action");// 停止服务
		filter.addAction("order_alarm_broadcast");
		registerReceiver(actionReceiver, filter);
	}

	/**
	 * dataManager is null until the first startTracking, which is why every presenter call except
	 * ONLINE_ACTION checks it; ONLINE_ACTION rebuilds the presenter instead.
	 */
	public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ONLINE_ACTION".equals(intent.getAction())) {
				startTracking();
			} else if ("RESTRICT_ORDER_TIPS".equals(intent.getAction())) {
				if (dataManager != null)
					dataManager.refreshOrders();
			} else if ("refresh_notify".equals(intent.getAction())) {
				if (dataManager != null)
					dataManager.loadNotifications();
			} else if ("update_car_type_data".equals(intent.getAction())) {
				if (dataManager != null)
					dataManager.loadCarTypes();
			} else if ("stop_ordinary_service_action".equals(intent.getAction())) {
				// stopSelf leads to onDestroy, which does all the cleanup.
				stopSelf();
			} else if ("order_alarm_broadcast".equals(intent.getAction())) {
				// An alarm broadcast with no id changes nothing; otherwise the entry stored under
				// that order id is removed from order_alarm_data, and commit writes it
				// synchronously.
				String orderId = intent.getStringExtra("id");
				if(orderId!=null){
					SharedPreferences preferences = serviceContext.getSharedPreferences(
							"order_alarm_data", MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.remove(orderId);
					editor.commit();
				}
			}
		}
	};

	public OrdinaryPresenter dataManager;

	// 定位
	public LocationClient locationClient = null;
	public LocationClientOption locationOption;
	/**
	 * Guards creating, starting and stopping locationClient, because the receiver and
	 * onStartCommand can both reach startLocation.
	 */
	public Object lock = new Object();

	public void startLocation() {
		synchronized (lock) {
			if (locationClient == null) {
				try {
					// If construction throws, locationClient stays null, startLocating does
					// nothing, and the next startLocation tries again.
					locationClient = new LocationClient(serviceContext);
					locationClient.setLocOption(getLocationOption());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			startLocating();
		}
	}

	/**
	 * Built once and cached; with a 5-second scan span, roughly two fixes arrive per 10-second
	 * timer tick.
	 */
	public LocationClientOption getLocationOption() {
		if (locationOption == null) {
			locationOption = new LocationClientOption();
			locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
			locationOption.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
			locationOption.setScanSpan(5 * 1000);
			locationOption.setIsNeedAddress(true); // 返回地址
			locationOption.setIsNeedLocationDescribe(false);
			locationOption.setNeedDeviceDirect(false);
			locationOption.setLocationNotify(false);
			locationOption.setIgnoreKillProcess(true);
			// 修改是否返回地址描述
			locationOption.setIsNeedLocationDescribe(true); // 是否需要显示地址的位置描述信息 @see getLocationDescribe
			locationOption.setIsNeedLocationPoiList(false); // 是否需要显示地址周边建筑物信息/设置是否需要POI结果，可以在BDLocation.getPoiList获取
			locationOption.SetIgnoreCacheException(false);// 设置是否收集Crash信息，默认收集
			locationOption.setIsNeedAltitude(false); // 设置定位结果是否包含海拔信息
		}
		return locationOption;
	}

	public void startLocating() {
		synchronized (lock) {
			// The listener is registered only when the client is not started, and stopLocating
			// unregisters it, so a stop and start pair keeps a single registration.
			if (locationClient != null && !locationClient.isStarted()) {
				locationClient.registerLocationListener(locationListener);
				locationClient.start();
			}
		}
	}

	public void stopLocating() {
		synchronized (lock) {
			if (locationClient != null && locationClient.isStarted()) {
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.stop();
			}
		}
	}

	@Override
	public void showStatusError(int type, String title, String msg) {
		// Type 1 marks a network error and type 2 a GPS error, as sent by the handler.
		Intent intent = new Intent(this, NotificationService.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("msg", msg);
		startService(intent);
	}

	@Override
	public void showStartingOrder() {
		// Runs the collect-service check right away rather than waiting for the next whole minute
		// of the timer.
		handler.sendEmptyMessage(Constants.HandlerWhat.CHECK_COLLECT_SERVICE);
	}

	@Override
	public void showOrders(List<OrderData> orders) {
		Intent intent = new Intent();
		intent.setAction("home_page_order");
		intent.putExtra("isServiceRefresh", true);
		Bundle b = new Bundle();
		// The cast requires the caller's list to be a Serializable implementation such as
		// ArrayList; otherwise a ClassCastException is thrown.
		b.putSerializable("runningOrder", (Serializable) orders);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	public long elapsedMillis = 0L;

	public BDLocationListener locationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is dropped and the previous values in LocationInfo remain.
			if (location == null) {
				return;
			}
			// The shared object is updated in place, so the timer and other readers see the new
			// fix without a copy.
			LocationInfo info = LocationService2.getInstance().getLocation();
			info.setType(1);
			info.setLatitude(location.getLatitude());
			info.setLongitude(location.getLongitude());
			info.setLocType(location.getLocType());
			info.setLocationDescribe(location.getLocationDescribe());
			// 时间
			info.setTime(System.currentTimeMillis());
			info.setCity(location.getAddress().city);
			info.setCityCode(location.getAddress().cityCode);
		}
	};

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == Constants.HandlerWhat.CHECK_TRACE_SERVICE) {
				if (!LocationService2.getInstance().isTracking()) {
					return;
				}
				// Tracing is restarted only while LocationService2 is tracking, the trace service
				// is not running, and TraceManager.tracing is set.
				if (!AppUtils.isServiceRunning(serviceContext, "com.baidu.trace.LBSTraceService", 150)) {
					if(TraceManager.tracing){
						TraceManager.getInstance().startTracing();
					}
				}
			}
			else if(what == Constants.HandlerWhat.CHECK_COLLECT_SERVICE){
				if (!LocationService2.getInstance().isTracking()) {
					return;
				}
				// The service is not restarted while a mileage order is paused or auto-paused, or
				// when no order code is stored; otherwise the restart is logged first.
				if (!AppUtils.isServiceRunning(serviceContext, COLLECT_SERVICE_CLASS, 150)) {
					//里程计费计费状态下自动暂停时不重启服务
					if(StartOrderPrefs.isMileageOrder(serviceContext)
							&&(StartOrderPrefs.isAutoPause(serviceContext)
							||StartOrderPrefs.isPaused(serviceContext))){
						return;
					}
					String orderCode = StartOrderPrefs.getOrderCode(serviceContext);
					if(TextUtils.isEmpty(orderCode)){
						return;
					}
					Intent intent = new Intent(serviceContext, CollectBDService.class);
					FileLogger.writeLog("CollectBDService已停止，订单code："+orderCode+"，重启gps采集服务", TAG+".log");
					startService(intent);
				}
			}
			else if (what == Constants.HandlerWhat.CHECK_NETWORK_GPS) {
				// Network is checked before GPS, so on a tick with no network the GPS warning is
				// not shown. dataManager is set here because only the timer sends this message,
				// and startTracking creates the presenter before it starts the timer.
				if (dataManager.isPromptAllowed() && UserData.isOnline(serviceContext)) {
					if (!AppUtils.isNetworkAvailable(serviceContext)) {
						AppLogger.logError(TAG, "网络异常------------------》");
						showStatusError(1, "网络异常", "您的网络异常，请检查网络设置");
						sendBroadcast(new Intent("ACTION_SHOW_RED_ICON"));
						sendBroadcast(new Intent("ACTION_NETWORK_DISCONNECTED"));
						showListeningError();
					} else if (!AppUtils.isGpsEnabled(serviceContext)) {
						AppLogger.logError(TAG, "GPS异常------------------》");
						showStatusError(2, "GPS异常", "您的GPS异常，请检查GPS设置");
						sendBroadcast(new Intent("ACTION_SHOW_RED_ICON"));
						sendBroadcast(new Intent("ACTION_GPS_DISABLED"));
						showListeningError();
					}
				}
			}
		}
	};

}
