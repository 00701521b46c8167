/*
 * Sends a single statistics report per start: it posts a fixed store id, the device id or UUID,
 * the LAN IP, an empty WAN IP and a service type to FIRST_RUN_URL, then stops itself. LocalBinder
 * lets bound clients reach the instance.
 */
package com.fenbetra.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.BaseBean;

import app.config2.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.util.AppUtils;

public class StatisticsService extends Service {
	public IBinder binder = new LocalBinder();

	public class LocalBinder extends Binder {
		public StatisticsService getService() {
			return StatisticsService.this;
		}
	}

	/**
	 * Both callbacks call stopSelf, so the service ends once the request finishes, whether it
	 * succeeds or fails.
	 */
	private void reportStatistics(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("storeId", "1");
		params.put("imei", ShareCarDriverApplication.getInstance().getDeviceIdOrUuid());
		params.put("lanIp", AppUtils.getIpAddress(this));
		params.put("wanIp", "");
		params.put("serviceType", "1");
		ApiClient.getInstance().post(ServerUrls.FIRST_RUN_URL, params, BaseBean.class, new ApiClient.ResponseCallback() {
			@Override
			public void onFailure(int code, SerializableParams error) {
				stopSelf();
			}

			@Override
			public void onSuccess(int code, SerializableParams result) {
				stopSelf();
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		reportStatistics();
		// If the process is killed before stopSelf, START_STICKY lets the system restart the
		// service, and the report is then sent again.
		return START_STICKY;
	}

}
