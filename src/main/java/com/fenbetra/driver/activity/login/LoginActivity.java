/*
 * Driver login screen: the user enters a phone number, requests an SMS verification code and signs
 * in with it, or is signed in automatically when a saved user, access token and auto-login flag
 * exist. Presenters do the network work and report back through the view and listener callbacks
 * here, which navigate to MainActivity, start the resend countdown or show the join-driver button.
 * Fields such as phoneNumber and systemConfig are written by click handlers or callbacks and read
 * later by others. In dev-mode builds, tapping the header ten times opens a dialog for changing
 * the server URLs.
 */
package com.fenbetra.driver.activity.login;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.view.AuthCodeView;
import app.view.JoinDriverView;
import app.view.LoginView;

import app.auth.AuthCodePresenter;
import app.auth.LoginPresenter;
import app.env.EnvManager;

import app.base.BaseContainer;
import app.listener.LoginListener;
import app.helper.AutoLoginHelper;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.LoginUser;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.view.ChangeColorEditText;

import app.util.AppUtils;
import app.util.NetworkInfo2;
import app.util.ViewClickBinder;

/**
 * 登录
 */
public class LoginActivity extends BaseUiActivity
        implements View.OnClickListener, LoginView, JoinDriverView,AuthCodeView,LoginListener {


    @BindView(R.id.edittext_username)
    public ChangeColorEditText etUserName;

    @BindView(R.id.edittext_password)
    public ChangeColorEditText etPassword;

    @BindView(R.id.tv_verify_code)
    public TextView tv_verify_code;

    @BindView(R.id.btn_driver_join)
    public Button btnJoinDriver;

    /**
     * Last phone number read from the username field; onContextReady sends a code to this value,
     * so it must be set before authentication is started.
     */
    public String phoneNumber;
    /**
     * Holds the typed verification code, not a password; submitLogin passes it to loginWithCode.
     */
    public String password;

    public LoginPresenter loginPresenter;
    public AutoLoginHelper authHelper;
    public AuthCodePresenter verifyCodePresenter;
    public Context context;

    /**
     * Join and update-info configuration; it stays null until onJoinDriverConfigSaved reads it
     * from the application, so both buttons do nothing before then.
     */
    public SystemConfigBean systemConfig = null;
    public VerifyCodeTimer verifyCodeTimer;

    /**
     * Never reset, so every header tap from the tenth on reopens the URL dialog.
     */
    public int devModeClickCount = 0;//开发者模式计数
    public static final int DEV_MODE_CLICK_TARGET = 10;//开发者模式目标点击次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        ButterKnife.bind(this, getActivity());
        if (etUserName == null) {
            Log.e("LoginActivity", "etUserName   is null ---------------");
        }
        context = this;
        // A 60000 ms countdown with 1000 ms ticks, started from the startCountdown callback.
        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);
        verifyCodePresenter = new AuthCodePresenter(this, this);
        loginPresenter = new LoginPresenter(this);
        // The presenter gets this activity both as its attached view and as its callback target.
        loginPresenter.attachView((BaseContainer) this);
        loginPresenter.setCallback(this);
        authHelper = new AutoLoginHelper(this);
        // Registered during creation so a finishLoginActivity broadcast can close this screen at
        // any point; onDestroy unregisters it.
        registerFinishReceiver();
        initUI();
        // Until onJoinDriverConfigSaved stores systemConfig, tapping the join or update-info button
        // does nothing.
        loginPresenter.fetchJoinDriverConfig();
        
        initDevModeTrigger();
    }

    @Override
    public void onDestroy() {
        loginPresenter.detachView();
        // Cancelled before being dropped so its ticks stop updating tv_verify_code once the screen
        // is destroyed.
        verifyCodeTimer.cancel();
        verifyCodeTimer = null;
        super.onDestroy();
        // The receiver field is set at construction and registered in onCreate, so this unregister
        // pairs with that registration.
        if (finishReceiver != null)
            unregisterReceiver(finishReceiver);
    }

    public void initUI() {
        setCenterTitle("星星司机");
        hideToolbar();
        hideNavigationIcon();
        // Input type 2 is the numeric class, and the 11-character cap fits a mobile number. 130 is
        // the numeric class plus the 0x80 password-variation bit, used for the code field.
        etUserName.setInputType(2);
        etPassword.setInputType(130);
        etUserName.setMaxLength(11);
        // Routes the four buttons to onClick; the header is wired separately in
        // initDevModeTrigger.
        ViewClickBinder.setClickListenerByIds(this,this,
                R.id.btn_driver_join,
                R.id.button_update_info,
                R.id.btn_login,
                R.id.tv_verify_code);
        loadSavedLogin();
    }

    public void loadSavedLogin() {
        final LoginUser user = UserData.getLoginInfo(this);
        // The saved username is prefilled whenever present, even if auto-login does not run.
        if (user != null && !TextUtils.isEmpty(user.getUsername())) {
            etUserName.setText(user.getUsername());
        }
        // Auto-login starts only with a saved username, a saved access token and the auto-login
        // flag set.
        if (user != null && !TextUtils.isEmpty(user.getUsername()) && !TextUtils.isEmpty(user.getAcessToken())) {
            boolean isAuto = UserData.isAutoLogin(this);
            if (isAuto) {
                loginPresenter.beginAutoLogin(this);
            }
        }
        // Sent on every call, whatever the login outcome.
        Intent mIntent = new Intent("home_page_car_type");
        sendBroadcast(mIntent);
    }

    // 开发者模式开启时，连续点击头部可修改连接地址
    private void initDevModeTrigger() {
        // In builds without dev mode, the main URL is reset to the environment default each time
        // this screen opens, overriding any value set earlier.
        if (EnvManager.Instance().getEnvConfig().isDevModeEnabled()) {
            findViewById(R.id.layout_head).setOnClickListener(this);
        } else {
            ShareCarDriverApplication.getInstance().setMainUrl(EnvManager.Instance().getEnvConfig().getMainUrl());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_driver_join:
                if (!AppUtils.isNetworkAvailable(this)) {
                    showToast("网络异常，请稍后重试");
                    return;
                }
                // A null config or an empty URL makes the tap do nothing. The query is appended as
                // is, so a join URL ending in /join opens /join?appType=1.
                if (systemConfig != null && !TextUtils.isEmpty(systemConfig.getDriverJoinUrl())) {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(systemConfig.getDriverJoinUrl()+"?appType=1"));
                    startActivity(intent2);
                }
                break;
            // Login waits for the phone-state permission; onPermissionGranted then calls
            // submitLogin.
            case R.id.btn_login:
            case R.id.btn_right:
                requestPhoneStatePermission();
                break;
            case R.id.button_update_info:
                if (!AppUtils.isNetworkAvailable(this)) {
                    showToast("网络异常，请稍后重试");
                    return;
                }
                // Same guard as the join button, but the update-info URL opens unchanged.
                if (systemConfig != null && !TextUtils.isEmpty(systemConfig.getUpdateInfoUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");

                    String updateInfoUrl = systemConfig.getUpdateInfoUrl();

                    intent.setData(Uri.parse(updateInfoUrl));
                    startActivity(intent);
                }
                break;
            case R.id.layout_head:
                countDevModeClick();
                break;
            case R.id.tv_verify_code:
                // Read before the label check, so phoneNumber is current even when the tap is
                // ignored.
                phoneNumber = etUserName.getText().toString().trim();
                // Only the two idle labels allow sending; while VerifyCodeTimer shows its
                // countdown text, the tap is ignored.
                if (!tv_verify_code.getText().toString().equals("重新发送验证码")
                        && !tv_verify_code.getText().toString().equals("获取验证码")) {
                    break;
                }
                if (!AppUtils.isNetworkAvailable(this)) {
                    showToast("网络异常，请稍后重试");
                    return;
                }
                if (!phoneNumber.equals("") && phoneNumber != null) {
                    if (!AppUtils.isMobileNumber(phoneNumber)) {
                        showToast("您输入的号码有误。");
                        return;
                    }
                    // Without an auth token, authentication is started instead of sending the
                    // code; onContextReady sends to the stored phoneNumber when it is called.
                    if (TextUtils.isEmpty(ShareCarDriverApplication.getInstance().getAuthToken())) {
                        authHelper.authenticate(this);
                        break;
                    }
                    verifyCodePresenter.sendAuthCode(phoneNumber);
                    break;
                }
                showToast("手机号不能为空!");
                return;
            default:
                break;
        }

    }

    private void countDevModeClick() {
        // With a target of 10, taps one to four show nothing and taps five to nine show the
        // remaining count (five shows 5, nine shows 1). Tap ten opens the dialog.
        ++devModeClickCount;

        if(devModeClickCount >= DEV_MODE_CLICK_TARGET ){
            showToast("您当前已进入开发者模式");
            showServerUrlDialog();
        }else if( devModeClickCount >= DEV_MODE_CLICK_TARGET/2 ){
            showToast("还需连续点击"+(DEV_MODE_CLICK_TARGET-devModeClickCount)+"次才能进入开发者模式");
        }
    }

    private void showServerUrlDialog() {
        final View mView = getLayoutInflater().inflate(R.layout.dialog_update_connect, null);
        final TextView currentUrl = (TextView) mView.findViewById(R.id.text_cur_url);
        final EditText editText = (EditText) mView.findViewById(R.id.edit_url);

        String mainUrl = ShareCarDriverApplication.getInstance().getMainUrl();
        currentUrl.setText("当前连接地址【" + mainUrl + "】");
        editText.setText(mainUrl);

        final TextView currentGisUrl = (TextView) mView.findViewById(R.id.text_cur_gis_url);
        final EditText gisUrlEiText = (EditText) mView.findViewById(R.id.edit_gis_url);

        String gisUrl = ShareCarDriverApplication.getInstance().getGisUrl();
        currentGisUrl.setText("当前连接地址【" + gisUrl + "】");
        gisUrlEiText.setText(gisUrl);

        // Both URL fields are prefilled with the current values; cancel changes nothing.
        new AlertDialog.Builder(this).setTitle("更改连接地址")
                .setView(mView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = editText.getText().toString();
                    
                        // An empty field restores the environment's default main URL.
                        if(TextUtils.isEmpty(url)){
                            url = EnvManager.Instance().getEnvConfig().getMainUrl();
                        }
                    
                        // A URL containing www is refused in non-release environments; returning
                        // here skips saving both URLs.
                        if(url.contains("www") && !EnvManager.Instance().getEnvConfig().isReleaseEnv() ){
                            showToast("该包为测试环境，地址为正式环境");
                            return ;
                        }
                        
                        ShareCarDriverApplication.getInstance().setMainUrl(url);

                        String gisUrl = gisUrlEiText.getText().toString();
                        // An empty GIS field likewise falls back to the environment default.
                        if(TextUtils.isEmpty(gisUrl)){
                            gisUrl = EnvManager.Instance().getEnvConfig().getGisUrl();
                        }
                        ShareCarDriverApplication.getInstance().setGisUrl(gisUrl);
                        showToast("mainUrl已更改为【" + url + "】,gisUrl已更改为【" + gisUrl + "】");
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null)
                .show();

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request codes 102 and 109 both lead to the same submission.
        if (requestCode == 102
        ) {
            submitLogin();
        }
        else if (requestCode == 109) {
            submitLogin();
        }
    }

    private void submitLogin() {
        // The phone must be non-empty and a valid mobile number, and the code field non-empty,
        // before the presenter is called with the device IP and network type.
        phoneNumber = etUserName.getText().toString().trim();
        if (!phoneNumber.equals("") && phoneNumber != null) {
            if (!AppUtils.isMobileNumber(phoneNumber)) {
                showToast("您输入的号码有误。");
                return;
            }
        } else {
            showToast("手机号不能为空!");
            return;
        }
        password = etPassword.getText().toString().trim();
        if (password.equals("") || password == null) {
            showToast("验证码不能为空!");
            return;
        }

        loginPresenter.loginWithCode(this, phoneNumber, password, AppUtils.getIpAddress(ShareCarDriverApplication.getInstance()), NetworkInfo2.getNetworkType(ShareCarDriverApplication.getInstance()));
    }

    @Override
    public void onNetworkError() {
        showToast("网络异常，请稍后重试");
    }

    @Override
    public void onLoginSuccess() {

        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        // relogin is false here, whereas GuidePage passes true for a saved-session start.
        intent.putExtra("relogin", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void startCountdown() {
        // Once started, each tick disables tv_verify_code until onFinish re-enables it.
        verifyCodeTimer.start();
    }

    @Override
    public void onContextReady(Context ctx) {
        // Uses phoneNumber as last read by a click, not the current field text.
        verifyCodePresenter.sendAuthCode(phoneNumber);
    }

    @Override
    public void onHttpError(int errCode) {
        showToast("网络异常，请稍后重试");
    }

    @Override
    public void onNeedAuthentication() {
        authHelper.authenticate(this);
    }

    @Override
    public void onLoginFailed(int status) {

    }

    @Override
    public void onJoinDriverConfigSaved() {
        systemConfig = ShareCarDriverApplication.getInstance().getJoinDriverConfig();
        // The join button is shown with the configured name only when getDriverJoinOpening is 1; a
        // null config or any other value hides it.
        if (systemConfig != null && systemConfig.getDriverJoinOpening() == 1) {
            btnJoinDriver.setText(systemConfig.getDriverJoinName());
            btnJoinDriver.setVisibility(View.VISIBLE);
        } else {
            btnJoinDriver.setVisibility(View.GONE);
        }
    }

    /**
     * Drives tv_verify_code during the resend wait. Each tick shows the whole seconds left and
     * disables the label; finishing restores the resend text, color and enabled state.
     */
    public class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_verify_code.setText("重新发送验证码");
            tv_verify_code.setEnabled(true);
            cancel();
            tv_verify_code.setTextColor(Color.parseColor("#3B639F"));
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, so 45300 ms remaining shows 45.
            tv_verify_code.setText("(" + l / 1000 + ")秒重新发送");
            tv_verify_code.setEnabled(false);
            tv_verify_code.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

    /**
     * Any broadcast with action finishLoginActivity closes this screen.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            finish();
        }
    };

    public void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter("finishLoginActivity");
        registerReceiver(finishReceiver, filter);
    }
}
