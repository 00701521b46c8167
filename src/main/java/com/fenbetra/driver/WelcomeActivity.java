/*
 * Runs the launch screen. After a signature check and a task-root check it asks for the
 * phone-state permission. Once onPermissionGranted runs on a non-emulator device, it starts
 * AutoLoginHelper. From there, callbacks inherited from the HTTP base class drive the flow:
 * onContextReady fetches system parameters, and both success and failure lead to
 * checkVersionAndNavigate, which records the installed version name and then opens MainActivity or
 * LoginActivity. An HTTP error skips the version step, and declining the agreement screen ends the
 * process.
 */
package com.fenbetra.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.config.AppConstants;
import app.config2.ServerUrls;
import app.net.SerializableParams;
import app.support.PreferenceKeys;
import app.util.AppLogger;
import app.util.KeyValueStore;
import app.util.PreferenceHelper;
import app.util.SignatureChecker;
import app.util.UpdateChecker;

import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.SystemParamsBean;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.StatisticsService;

import app.listener.LoginListener;
import app.helper.AutoLoginHelper;

import java.util.HashMap;

import jiguang.chat.utils.ToastUtil;

import startup.StartupStateManager;
import app.device2.DeviceChecker;

public class WelcomeActivity extends BaseHttpActivity implements LoginListener {
	public static final String TAG = "WelcomeActivity";
	public static final String FIRST_INSTALL_PREF_NAME = "first_install_pref";
	public static final String VERSION_NAME_KEY = "CAR_VERSION_NAME";
	public static final int REQUEST_CODE_AGREEMENT = 1000;

	public SharedPreferences prefs;
	public String savedVersionName;
	public AutoLoginHelper permissionHelper;

	private void continueStartup() {
		requestPhoneStatePermission();
	}

	/**
	 * Opens MainActivity with relogin=true only when auto-login is enabled and the application's
	 * auth token is non-empty; otherwise it opens LoginActivity. It finishes in both cases.
	 */
	private void navigateToHome() {
		if (UserData.isAutoLogin(this) && !"".equals(ShareCarDriverApplication.getInstance().getAuthToken())) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("relogin", true);
			startActivity(intent);
		} else {
			navigateToLogin();
		}
		finish();
	}

	/**
	 * The stored version name picks the branch. An empty value means a first install: the current
	 * version is stored and StatisticsService is started. If UpdateChecker reports a change
	 * against the stored value, the new version overwrites it; a "-SNAPSHOT" suffix is removed
	 * first, so "2.1.0-SNAPSHOT" compares as "2.1.0". commit() writes synchronously before
	 * navigating, and every branch ends in navigateToHome.
	 */
	private void checkVersionAndNavigate() {
		prefs = getSharedPreferences(FIRST_INSTALL_PREF_NAME, Context.MODE_PRIVATE);
		savedVersionName = prefs.getString(VERSION_NAME_KEY, "");
		if (TextUtils.isEmpty(savedVersionName)) {
			AppLogger.logError(TAG, "状态：首次安装");
			prefs.edit().putString(VERSION_NAME_KEY, UpdateChecker.getVersionName(this)).commit();
			navigateToHome();
			Intent intent = new Intent(ShareCarDriverApplication.getInstance(), StatisticsService.class);
			startService(intent);
			finish();
			return;
		}
		if (UpdateChecker.isVersionNewer(this, UpdateChecker.getVersionName(this), savedVersionName.replace("-SNAPSHOT", ""))) {
			AppLogger.logError(TAG, "状态：覆盖安装");
			prefs.edit().putString(VERSION_NAME_KEY, UpdateChecker.getVersionName(this)).commit();
			navigateToHome();
			finish();
			return;
		}
		navigateToHome();
	}

	/**
	 * Resets the saved online status to false on each launch. It then stores the display width in
	 * PageState.CURRENT_PAGE and the height in PAGE_COUNT.
	 */
	private void initData() {
		UserData.saveOnlineStatus(this, false);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppConstants.PageState.CURRENT_PAGE = metrics.widthPixels;
		AppConstants.PageState.PAGE_COUNT = metrics.heightPixels;
	}

	@Override
	public void onTokenChecked() {
		// Reads the token saved under MAIN_TOKEN rather than the application's auth token; an
		// empty one falls back to navigateToHome's own checks.
		String token = KeyValueStore.getInstance(this).getString(PreferenceKeys.ConfigKeys.MAIN_TOKEN);
		if (TextUtils.isEmpty(token)) {
			navigateToHome();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("relogin", true);
			startActivity(intent);
		}
	}

	/**
	 * Request code 2 is the code onSuccess matches to read the SystemParamsBean; the empty map
	 * sends no parameters.
	 */
	public void requestSystemParams() {
		this.showLoading = false;
		this.requestSilently(
				2,
				ServerUrls.SYSTEM_PARAM_URL,
				new HashMap<String, Object>(),
				SystemParamsBean.class);
	}

	public void initPermissionFlow() {
		permissionHelper = new AutoLoginHelper(this);
		permissionHelper.attach(this);
		// initData runs between attach and start, so the online status and display values are set
		// before the helper starts.
		initData();
		permissionHelper.start(this);
	}

	public void navigateToLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		intent.putExtra("key_welcome_to_login", true);
		startActivity(intent);
	}

	@Override
	public void onFailure(int requestCode, SerializableParams params) {
		super.onFailure(requestCode, params);
		checkVersionAndNavigate();
	}

	@Override
	public void onSuccess(int requestCode, SerializableParams params) {
		super.onSuccess(requestCode, params);
		if (requestCode == 2) {
			SystemParamsBean systemParamsBean = (SystemParamsBean) params.getTypedTag();
			// Only a non-null bean with status 1 is cached, together with its fetch time and the
			// raw response text, under "sys_config". Any other result still proceeds to
			// checkVersionAndNavigate.
			if (systemParamsBean != null && systemParamsBean.getStatus() == 1) {
				PreferenceHelper.putLong(this, "sys_config", "system_params_update_time", System.currentTimeMillis());
				PreferenceHelper.putStringValue(this, "sys_config", "system_params", params.getText());
				ShareCarDriverApplication.getInstance().setSystemParams(systemParamsBean);
			}
			checkVersionAndNavigate();
		}
	}

	@Override
	public void onHttpError(int requestCode) {
		navigateToHome();
	}

	@Override
	public void onContextReady(Context context) {
		requestSystemParams();
	}

	@Override
	public void showResultCode(int requestCode) {
		super.showResultCode(requestCode);
		initPermissionFlow();
	}

	@Override
	public void onPermissionGranted(int requestCode) {
		super.onPermissionGranted(requestCode);
		if (DeviceChecker.isEmulator(this)) {
			showToast("请在手机上运行");
			finish();
			return;
		}
		initPermissionFlow();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other combination, including a declined agreement or an unrelated request code,
		// finishes the screen and kills the app's own process.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AGREEMENT) {
			StartupStateManager.getInstance().setAgreed(true);
			continueStartup();
		} else {
			finish();
			int pid = android.os.Process.myPid();
			if (pid != 0) {
				android.os.Process.killProcess(pid);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_welcome);

		SignatureChecker checker = new SignatureChecker(this, "MD5");
		if (!checker.isSignatureValid()) {
			ToastUtil.shortToast(this, "签名错误");
			finish();
		}
		// When other activities already sit below this one in its task, the screen just closes, so
		// startup only runs as the task root.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		continueStartup();
	}

	@Override
	public void onResume() {
		super.onResume();
		ShareCarDriverApplication.getInstance().refreshBehaviorFlag();
	}
}
