/*
 * The driver center screen shows the driver's profile and links to bills, order history, rules,
 * notices, nearby places and update checks. It also handles logout, account deactivation and
 * changing the avatar. onCreate starts a profile request (code 1) and an account check (code 5).
 * onSuccess then branches on the request code: 1 fills the profile, 2 shows the avatar-update
 * reply, 3 handles the version check, 4 finishes server logout, 5 stores account info and 6
 * follows deactivation. Changing the avatar goes from the head-tap menu to the gallery or camera,
 * then onActivityResult, handlePickResult, a worker thread, uploadHeadPhoto, and finally
 * updateHeadPicUrl (code 2).
 */
package com.fenbetra.driver.activity.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import app.tracking.TraceManager;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.config2.AppPrefs;
import app.config2.ServerUrls;


import app.util.AppUtils;
import app.util.BitmapUtil;
import app.util.BitmapUtils;
import app.util.KeyValueStore;
import app.util.PreferenceHelper;
import app.util.SessionUtil;
import app.util.TextUtil;
import app.util.UpdateChecker;
import app.util.UriUtils;
import app.util.ViewClickBinder;

import callbacks.ConfirmCallback;

import app.analytics.AnalyticsHelper;

import callback.ResultCallback;

import app.session.SessionManager;

import com.google.gson.JsonSyntaxException;
import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.common.CommonWebViewActivity;
import com.fenbetra.driver.activity.dialog.CustomDialog;
import com.fenbetra.driver.activity.dialog.NormalDialog;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.main.discover.PoiListsActivity;
import com.fenbetra.driver.activity.main.notice.NoticeListActivity;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.activity.minibus.activity.data.SelectItemData;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalSelectDialog;
import com.fenbetra.driver.activity.more.IdeaActivity;
import com.fenbetra.driver.activity.order.history.HistoryActivity;
import com.fenbetra.driver.activity.payout.PayoutListActivity;
import com.fenbetra.driver.activity.usercenter.AccountActivity;
import com.fenbetra.driver.activity.usercenter.IncomeWebViewActivity;
import com.fenbetra.driver.activity.usercenter.OrderDetectionActivity;
import com.fenbetra.driver.activity.usercenter.ShareWebViewActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.data.SiJiData;
import com.fenbetra.driver.bean.data.UpdateBean;
import com.fenbetra.driver.bean.data.UploadFileBean;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.DownloadService;
import com.fenbetra.driver.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机中心
 */
public class UserCenterActivity extends BaseUiActivity {

    /**
     * Views are filled by ButterKnife from activity_user_center; initView and onClick dereference
     * them without null checks, so they must be bound before initView runs.
     */
    @BindView(R.id.iv_head)
    public RoundImageView ivHead;
    @BindView(R.id.lv_one)
    public LinearLayout lvOne;
    @BindView(R.id.tv_name)
    public TextView tvName;//司机姓名
    @BindView(R.id.tv_driverGrade)
    public TextView tvDriverGrade;//司机类型
    @BindView(R.id.tv_carType)
    public TextView tvCarType;
    @BindView(R.id.tv_carNo)
    public TextView tvCarNo;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    /**
     * The tap behaviour depends on accountInfo: with status 1 it opens an income/withdraw chooser,
     * otherwise it goes straight to the income page.
     */
    @BindView(R.id.tv_billDetail)
    public TextView tvBillDetail;//"我的账单"
    @BindView(R.id.tv_orderRecord)
    public TextView tvOrderRecord;// 订单记录
    /**
     * Its tag holds the last driver type passed to updateDriverGrade; onClick reads it back to
     * detect the under-review state.
     */
    @BindView(R.id.tv_upgradeCarDriver)
    public TextView tvUpgradeCarDriver;//"升级车队司机"
    @BindView(R.id.tv_hearOrder)
    public TextView tvHearOrder;//接单侦听
    @BindView(R.id.tv_businessApply)
    public TextView tvBusinessApply;//商务申请
    @BindView(R.id.tv_rule)
    public TextView tvRule;//司机规则
    @BindView(R.id.tv_join)
    public TextView tvJoin;//邀请加入
    @BindView(R.id.tv_notice)
    public TextView tvNotice;//最新公告
    @BindView(R.id.tv_suggest)
    public TextView tvSuggest;//意见反馈
    @BindView(R.id.tv_version)
    public TextView tvVersion;//检查更新
    @BindView(R.id.tv_loginOut)
    public TextView tvLoginOut;//退出登录
    @BindView(R.id.tv_findOilStation)
    public TextView tvFindOilStation;//查找附近加油站
    @BindView(R.id.tv_findPublishStation)
    public TextView tvFindPublishStation;//查找附近公厕
    @BindView(R.id.tv_point)
    public TextView tvPoint;//评分
    @BindView(R.id.tv_orderCount)
    public TextView tvOrderCount;//订单数量
    @BindView(R.id.ratingBar)
    public RatingBar ratingBar;
    @BindView(R.id.tv_xieyi)
    public TextView tvXieyi;//隐私协议

    //dialog
    public Dialog myInfoDialog;
    /**
     * REQUEST_CAMERA and REQUEST_GALLERY are passed to startActivityForResult, and
     * onActivityResult and handlePickResult branch on them.
     */
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_GALLERY = 102;
    /**
     * The name is also saved in preferences under photoKey, so handlePickResult can rebuild the
     * camera file path when photoFile is null at result time.
     */
    public String photoFileName;
    public Uri imageUri;
    public File photoFile;
    /**
     * Static, so the path is fixed once, when the class is initialised, from the external storage
     * root.
     */
    public static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Preference key under which takePhoto stores photoFileName in the "data" store.
     */
    public String photoKey = "takePhotoKey";
    /**
     * Set from the picked URI, replaced by the rotated file path on the worker thread, and set to
     * null after a successful upload.
     */
    public String imagePath;
    @BindView(R.id.tv_priceRule)
    public TextView tv_priceRule;

    @BindView(R.id.tv_logOff)
    public TextView tv_logOff;

    /**
     * Read once in initView; while it is null, the upgrade, invite and income-page actions do
     * nothing.
     */
    public SystemConfigBean systemConfig;
    /**
     * Created with the no-argument constructor while the activity is built, so posted runnables
     * run on the main thread; goToLogin and the avatar preview rely on this.
     */
    public  Handler handler = new Handler();
    /**
     * Stays null until request 5 succeeds, so a bill tap before then takes the direct income-page
     * path.
     */
    public BaseResultData accountInfo;
    @Override
    public void onDestroy() {
        if (myInfoDialog != null && myInfoDialog.isShowing()) {
            myInfoDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        setBackNavigation("司机中心");
        // initView runs before the requests so systemConfig is already set when updateDriverGrade
        // runs again from onSuccess.
        initView();
        loadDriverInfo();//请求网络
        loadAccountInfo();

    }
    /**
     * Sends no parameters; the reply is stored in accountInfo under request code 5.
     */
    public void loadAccountInfo() {
        Map<String, Object> params = new HashMap<>();
        request(5, ServerUrls.CHECK_CAN_APPLY_URL, params, BaseResultData.class,false);
    }

    /**
     * The reply arrives in onSuccess as request code 1 and fills the profile views.
     */
    public void loadDriverInfo() {
        Map<String, Object> params = new HashMap<>();
        requestSilently(1, ServerUrls.DRIVER_INFO_URL, params, SiJiData.class);//前台显示
    }

    /**
     * 页面内赋值
     */
    public void updateDriverGrade(int type) {
        // Only 0, 1 and 101 change the label and visibility. Any other value, such as 2, leaves
        // both as they were but still ends up in the tag. For example, type 1 sets the label and
        // hides the upgrade entry.
        switch (type) {
            case 0:// 普通司机
                tvUpgradeCarDriver.setVisibility(View.VISIBLE);
                tvDriverGrade.setText("普通司机");
                break;
            case 1:// 专车司机
                tvUpgradeCarDriver.setVisibility(View.GONE);
                tvDriverGrade.setText("专车司机");
                break;
            case 101:// 顺风车司机
                tvUpgradeCarDriver.setVisibility(View.VISIBLE);
                tvDriverGrade.setText("顺风车");
                break;
        }
        // Stored as an int, so onClick turns it into a string before comparing.
        tvUpgradeCarDriver.setTag(type);
        if (systemConfig != null) {
            // Whatever the type, the upgrade entry is hidden unless the server config has the
            // function switch set to 1.
            if (systemConfig.getOpenBtn() != 1) {//是否打开功能按钮（0：不开  1：开）
                tvUpgradeCarDriver.setVisibility(View.GONE);
            }
        }

    }

    public void initView() {
        // May be null; every later use checks for null first.
        systemConfig = ShareCarDriverApplication.getInstance().getSystemConfig();

        // Shows the ordinary-driver state until the profile reply brings the real type.
        updateDriverGrade(0);
        // Every listed view sends its clicks to this activity's onClick, which dispatches on the
        // view id.
        ViewClickBinder.setClickListenerOnViews(this,
                ivHead,
                tvUpgradeCarDriver);

        ViewClickBinder.setClickListenerOnViews(this,
                tvBillDetail,
                tvOrderRecord,
                tvHearOrder,
                tvNotice,
                tvBusinessApply,
                tvRule);

        ViewClickBinder.setClickListenerOnViews(this,
                tvJoin,
                tvSuggest,
                tvFindOilStation,
                tvFindPublishStation,
                tvVersion,
                tvLoginOut,
                tvXieyi);
        //价格标准  账户注销
        ViewClickBinder.setClickListenerOnViews(this,tv_priceRule,tv_logOff);

        // The update-check entry shows the installed version name until it is tapped.
        tvVersion.setText(ShareCarDriverApplication.getInstance().getVersionName());
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below then handles only the ids of this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_billDetail: {//账单明细
                // A status of 1 from the account check unlocks the two-item chooser; any other
                // status, or no reply yet, opens the income page directly.
                if (accountInfo!=null&&accountInfo.getStatus()==1){

                    final List<SelectItemData> list = new ArrayList<>();
                    SelectItemData item = new SelectItemData();//账单明细
                    item.setId(1);
                    item.setName("账单明细");
                    list.add(item);

                    SelectItemData item1 = new SelectItemData();//提现
                    item1.setId(2);
                    item1.setName("提现");
                    list.add(item1);

                    // The callback gets the chosen SelectItemData as its first argument. Id 1
                    // opens the weekly income page only when HTML5 is enabled; id 2 opens the
                    // payout list.
                    final NormalSelectDialog d = new NormalSelectDialog(this, "我的收入", list, "", new ResultCallback() {
                        @Override
                        public void onResult(Object... objects) {
                            SelectItemData data = (SelectItemData) objects[0];

                            if (data.getId() == 1){
                                if (systemConfig != null) {
                                    if (systemConfig.getUseHtml5() == 1) {
                                        Intent intent = new Intent(UserCenterActivity.this.getActivity(), IncomeWebViewActivity.class);
                                        intent.putExtra("url", ServerUrls.WEEKLY_INCOME_URL);
                                        startActivity(intent);
                                    }
                                }

                            }else if (data.getId() == 2){
                                Intent intent = new Intent(UserCenterActivity.this.getActivity(), PayoutListActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    d.show();
                    d.setupWindow();

                }else {
                    // Without the chooser, the income page still requires a non-null config with
                    // useHtml5 equal to 1; otherwise the tap does nothing.
                    if (systemConfig != null) {
                        if (systemConfig.getUseHtml5() == 1) {
                            Intent intent = new Intent(getActivity(), IncomeWebViewActivity.class);
                            intent.putExtra("url", ServerUrls.WEEKLY_INCOME_URL);
                            startActivity(intent);
                        }
                    }

                }

            }
            break;
            case R.id.iv_head: {
                showMyInfoMenu();
            }
            break;
            case R.id.tv_orderRecord: {//订单记录
                startActivity(new Intent(this, HistoryActivity.class));//订单历史列表
            }
            break;
            case R.id.tv_upgradeCarDriver: {//升级车队司机
                //跳司机到升级页面
                String tag = "" + tvUpgradeCarDriver.getTag();
                if ("2".equals(tag)) {
                    showToast("正在审核中...");
                    return;
                }
                if (systemConfig != null) {
                    // The upgrade link opens only when the invite switch is 1; the same switch
                    // also controls the invite entry.
                    if (systemConfig.getInviteJoin() == 1) {//是否升级司机跳转

                        String upgradeCarDriverUrl = systemConfig.getUpdataSijiBtn();
                        String mobile = UserData.getInfo(ShareCarDriverApplication.getInstance()).getUserName();
                        String safeToken = ShareCarDriverApplication.getInstance().getSafeToken();
                        // The result has the form base?mobile=<user name>#<safe token>, so the
                        // token travels in the URL fragment.
                        upgradeCarDriverUrl = upgradeCarDriverUrl + "?mobile=" + mobile + "#" + safeToken;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(upgradeCarDriverUrl);
                        intent.setData(content_url);
                        // An implicit ACTION_VIEW intent opens the link in an external handler
                        // such as a browser.
                        startActivity(intent);
                    }
                }
            }
            break;
            case R.id.tv_hearOrder: {//接单侦听
                Intent intent = new Intent(this, OrderDetectionActivity.class);
                startActivity(intent);

            }
            break;
            case R.id.tv_businessApply: {//商务申请
                Intent intent = new Intent(this, IncomeWebViewActivity.class);
                intent.putExtra("url", ServerUrls.BUSINESS_APPLY_URL);
                startActivity(intent);

            }
            break;
            case R.id.tv_rule: {//司机规则
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("url", ServerUrls.SERVICE_GUIDE_URL);
                intent.putExtra("title", "司机服务手册");
                startActivity(intent);

            }
            break;
            case R.id.tv_join: {//邀请好友
                if (systemConfig != null) {
                    if (systemConfig.getInviteJoin() == 1) {
                        Intent intent = new Intent(this, ShareWebViewActivity.class);
                        intent.putExtra("url", ServerUrls.INVITE_JOIN_URL);
                        startActivity(intent);
                    }
                }
            }
            break;
            case R.id.tv_notice: {//最新公告
                startActivity(new Intent(this, NoticeListActivity.class));
            }
            break;
            case R.id.tv_suggest: {//建议意见
                startActivity(new Intent(this, IdeaActivity.class));
            }
            break;
            case R.id.tv_version: {//检查更新
                // Asks the server for the latest Android build of service type 2 against the
                // installed version; the reply is handled as request code 3.
                Map<String, Object> params = new HashMap<>();
                params.put("type", "Android");
                params.put("serviceType", "2");
                params.put("version", UpdateChecker.getVersionName(this));
                requestSilently(3, ServerUrls.HEAD_REVISION_URL, params, UpdateBean.class);
            }
            break;
            case R.id.tv_findOilStation: {//查找附近加油站
                // The keyword extra decides which kind of nearby place PoiListsActivity lists; the
                // next case reuses it with a different keyword.
                Intent intent = new Intent(getActivity(), PoiListsActivity.class);
                intent.putExtra("poiKeyWord", "加油站");
                startActivity(intent);
            }
            break;
            case R.id.tv_findPublishStation: {//查找附近公厕
                Intent intent = new Intent(getActivity(), PoiListsActivity.class);
                intent.putExtra("poiKeyWord", "厕所");
                startActivity(intent);
            }
            break;
            case R.id.tv_loginOut: {//退出登录
                logout();
            }
            break;
            case R.id.tv_xieyi: {
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("url", ServerUrls.AGREEMENT_URL);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
            break;
            case R.id.tv_priceRule: {//价格标准
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("url", ServerUrls.PRICE_STANDARD_URL);
                intent.putExtra("title", "乘客价格和司机对应价格");
                startActivity(intent);
            }
            break;
            case R.id.tv_logOff: {//账户注销
                // Account deactivation first asks for confirmation; logging out, above, does not.
                confirmLogout(UserCenterActivity.this);
            }
            break;
        }

    }

    /**
     * On confirm, runs the same local teardown as logout and then sends the deactivation request
     * (code 6). The success handler for code 6 calls logoutServer, so server logout comes only
     * after deactivation succeeds.
     */
    private void confirmLogout(final Context context) {
        NormalDialog s = new NormalDialog(context, "如果注销账户，账户余额、订单等信息将不能再使用，后台也将清楚您的个人信息，是否确定注销？",new ConfirmCallback() {
            @Override
            public void onConfirm(Object... objects) {
                showLoading("正在注销账户...");

                AnalyticsHelper.onLogout(UserCenterActivity.this);
                // shouldTrace is cleared before the starting check, so even an aborted attempt
                // stops tracing from being wanted again.
                TraceManager.shouldTrace = false;
                // While tracing is still starting, the whole flow stops with only the loading
                // indicator dismissed; the user can retry later.
                if (TraceManager.starting) {
                    dismissLoading();
                    return;
                }

                if (TraceManager.tracing) {
                    TraceManager.getInstance().stopTracing();
                }
                // Broadcasts a GPS stop action so location components outside this activity can
                // react.
                sendBroadcast(new Intent("GPS_STOP_ACTION"));

                // Clears auto-login, online status and the push-binding flag so the next launch
                // starts signed out.
                UserData.saveAutoLogin(context, false);
                UserData.saveOnlineStatus(context, false);
                AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", false);


                SessionManager.getInstance().reset();
                ShareCarDriverApplication.getInstance().sendStopServicesBroadcast();
                // Records locally that the user logged out.
                KeyValueStore.getInstance(context).put("loginOutline", true);

                Map<String, Object> paramsOut = new HashMap<>();
                // Marks the driver offline and adds a deactivation flag for the server.
                paramsOut.put("isOnline", "0");//离线
                paramsOut.put("logogg", "1");
                request(6, ServerUrls.DEACTIVATE_URL, paramsOut, BaseBean.class);
            }
        });
        s.show();
    }

    /**
     * Tears the session down locally, then hands off to logoutServer, which ends the session on
     * the server or skips straight to the login screen.
     */
    private void logout() {
        showLoading("正在退出...");
        AnalyticsHelper.onLogout(this);

        TraceManager.shouldTrace = false;
        // Same guard as in confirmLogout: if tracing is mid-start, nothing else runs.
        if (TraceManager.starting) {
            dismissLoading();
            return;
        }

        if (TraceManager.tracing) {
            TraceManager.getInstance().stopTracing();
        }
        sendBroadcast(new Intent("GPS_STOP_ACTION"));

        UserData.saveAutoLogin(this, false);
        UserData.saveOnlineStatus(this, false);
        AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", false);


        SessionManager.getInstance().reset();
        ShareCarDriverApplication.getInstance().sendStopServicesBroadcast();
        KeyValueStore.getInstance(this).put("loginOutline", true);

        logoutServer();
    }

    private void logoutServer() {
        // When the server session must be ended, the ONLINE call (code 4) finishes the flow in
        // onSuccess; otherwise the token is cleared and the login screen opened here.
        if (SessionUtil.isServerLogoutNeeded(this)) {//注销服务端
            Map<String, Object> params = new HashMap<>();
            params.put("isOnline", "0");//离线
            params.put("isExit", "1");
            requestSilently(4, ServerUrls.ONLINE_URL, params, BaseBean.class);
        } else {
            dismissLoading();
            // Setting the auth token to an empty string drops the credentials kept by the
            // application.
            ShareCarDriverApplication.getInstance().setAuthToken("");
            goToLogin();
        }
    }

    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));

    }
    private void goToLogin() {
        // After a 1000 ms delay on the main-thread handler, exits the app's activities through
        // exitApp and then starts LoginActivity from this one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareCarDriverApplication.getInstance().exitApp(UserCenterActivity.this);
                navigateToLogin();
            }
        }, 1000);
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams response) {
        // Only successful replies come here; each branch casts getTypedTag to the bean class
        // passed with that request code.
        super.onSuccess(requestCode, response);
        if (requestCode == 1) {
            SiJiData info = (SiJiData) response.getTypedTag();
            // A non-empty mobile number is taken as the sign of a real profile; without one, every
            // profile view keeps its current content.
            if (info != null && !TextUtils.isEmpty(info.getMobile())) {
                tvPoint.setText(info.getStar() + "");
                tvOrderCount.setText(info.getCountOrderNum() + "单");
                ratingBar.setRating(Float.valueOf(info.getStar()));
                tvName.setText(info.getRealName());
                // Shown as brand followed by the type in full-width brackets, for example
                // Brand（Type）.
                tvCarType.setText(info.getCarBrand() + "（" + info.getCarType() + "）");
                tvCarNo.setText(info.getCarNo());
                tvCompany.setText(info.getCorporation());

                // Applies the server's driver type, which also drives the upgrade entry's
                // visibility and tag.
                updateDriverGrade(info.getIsSiJiType());

                ShareCarDriverApplication.getInstance().imageLoader.displayImage(info.getHeadPicUrl(), ivHead,ShareCarDriverApplication.getInstance().headPicOptions);

            }
        } else if (requestCode == 2) {
            // The reply to updateHeadPicUrl; only the server message is shown, and the preview set
            // earlier stays in place.
            BaseBean baseBean = (BaseBean) response.getTypedTag();
            if (baseBean != null) {
                showToast(baseBean.getMsg());
            }
        } else if (requestCode == 3) {
            final UpdateBean updateBean = (UpdateBean) response.getTypedTag();
            try {
                // A dialog appears only when the server version is newer than the installed one;
                // otherwise the user is told the app is already up to date.
                if (updateBean != null && UpdateChecker.isVersionNewer(this, updateBean.getVersion(), "")) {
                    final CustomDialog dialog = new CustomDialog(this);
                    String title = "检测到新版本" + updateBean.getVersion();
                    Spanned leftButton = TextUtil.highlightHtml("直接更新");
                    Spanned topButton = TextUtil.highlightHtml("浏览器下载");
                    Spanned bottomButton = TextUtil.highlightHtml("稍后更新");
                    String message = updateBean.getContent();
                    // The left button downloads through DownloadService, the top one opens the URL
                    // in a browser, and the bottom one just closes the dialog.
                    dialog.setThreeButtonContent(
                            title,
                            message,
                            leftButton,
                            topButton,
                            bottomButton,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The download URL must be non-empty and start with "http" (so
                                    // https also passes); otherwise the dialog closes with an
                                    // invalid-address toast.
                                    if (TextUtils.isEmpty(updateBean.getAppUrl()) || !updateBean.getAppUrl().startsWith("http")) {
                                        showToast("非法下载地址");
                                        dialog.dismiss();
                                        return;
                                    }
                                    Intent service = new Intent(UserCenterActivity.this, DownloadService.class);
                                    // DownloadService gets the APK URL and uses the version string
                                    // as its title.
                                    service.putExtra("downloadUrl", updateBean.getAppUrl());
                                    service.putExtra("title", updateBean.getVersion());
                                    startService(service);
                                    showToast("正在为您下载...");
                                    dialog.dismiss();
                                }
                            }
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (TextUtils.isEmpty(updateBean.getAppUrl()) || !updateBean.getAppUrl().startsWith("http")) {
                                        showToast("非法下载地址");
                                        dialog.dismiss();
                                        return;
                                    }
                                    // ActivityNotFoundException means nothing can handle the URL;
                                    // either error path still reaches dismiss below.
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        Uri content_url = Uri.parse(updateBean.getAppUrl());
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anf) {
                                        showToast("没有找到浏览器下载");
                                    } catch (Exception e) {
                                        showToast("下载异常");
                                    }
                                    dialog.dismiss();
                                }
                            }
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialog.dismiss();
                                }
                            }
                    );
                    dialog.show();
                } else {
                    showToast("当前已经是最新版本");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4) {
            BaseBean baseBean = (BaseBean) response.getTypedTag();
            if (baseBean != null) {
                // A message is shown only when the reply type is "2" with a non-empty newMsg;
                // either way the flow goes on to clear the token and open login.
                if ("2".equals(baseBean.getType()) && !TextUtils.isEmpty(baseBean.getNewMsg())) {
                    showToast(baseBean.getNewMsg());
                }
            }
            dismissLoading();
            ShareCarDriverApplication.getInstance().setAuthToken("");
            goToLogin();
        } else if(requestCode == 5){
            // Kept for the bill-detail tap; a null tag here resets it to the direct income-page
            // path.
            accountInfo = (BaseResultData) response.getTypedTag();
        } else if (requestCode == 6) {
            // 账户已注销，再注销服务端（会话先结束的话，注销会被拒绝）
            logoutServer();
        }
    }

    /**
     * 修改头像
     */
    private void openGallery() {
        // Opens any openable image source; the result returns through onActivityResult with
        // REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results of the two image requests are processed; super still gets every
        // result.
        if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY) && resultCode == RESULT_OK) {
            handlePickResult(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showMyInfoMenu() {
        // The dialog is built once, on first use, and reused after that; onDestroy dismisses it.
        if (this.myInfoDialog == null) {
            View resView = getLayoutInflater().inflate(R.layout.layout_my_info_popmenu, null);
            this.myInfoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            this.myInfoDialog.setContentView(resView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = this.myInfoDialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Setting y to the screen height pushes the window to the bottom of the display, so
            // the menu appears as a bottom sheet.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.FILL_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.myInfoDialog.onWindowAttributesChanged(wl);
            // Touching outside the menu cancels it without choosing anything.
            this.myInfoDialog.setCanceledOnTouchOutside(true);
        }
        this.myInfoDialog.show();
    }

    /**
     * These menu handlers dismiss myInfoDialog directly, so they assume showMyInfoMenu has already
     * created it.
     */
    public void onClickMyInfoCancel(View view) {
        this.myInfoDialog.dismiss();
    }

    public void onClickMyInfoGallery(View view) {
        openGallery();
        this.myInfoDialog.dismiss();
    }

    public void onClickMyInfoPhoto(View view) {
        // The camera opens later, from onPermissionGranted with code 105, not here.
        requestCameraPermission();
        this.myInfoDialog.dismiss();
    }

    /**
     * 拍照
     */
    private void takePhotoWithCheck() {
        // 1：首先判断sdcard是否挂载()
        String sdstate = Environment.getExternalStorageState();
        // Without mounted external storage the photo cannot be written to CAMERA_DIR, so only a
        // toast is shown.
        if (!sdstate.equals(android.os.Environment.MEDIA_MOUNTED)) {
            showToast(getResources().getString(R.string.tips_sdcard_no_exist));
        } else {
            takePhoto();
        }
    }
    public void takePhoto() {
        try {
            // 2：拍照
            CAMERA_DIR.mkdirs();
            // The name has the form IMG_<current millis>.jpg, so each capture gets its own file.
            photoFileName = createPhotoFileName();
            // Saved before the camera starts so the name can be recovered in handlePickResult if
            // photoFile is lost.
            PreferenceHelper.putStringValue(this, "data", photoKey, photoFileName);
            // 把摄像后的图片保存在photoFile对应的路径
            photoFile = new File(CAMERA_DIR, photoFileName);
            // AccountActivity builds the capture intent that tells the camera where to write
            // photoFile.
            Intent intent = AccountActivity.buildCaptureIntent(photoFile);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("无法启动相机");
        }
    }

    private String createPhotoFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // 105 is the camera permission code; any other granted code is left to the base class.
        if (requestCode == 105) {//相机
            takePhotoWithCheck();
        }
    }

    // 获得选取或拍摄的图片并处理
    private void handlePickResult(int requestCode, Intent data) {
        // A gallery result must carry data, and its URI is used directly.
        if (requestCode == REQUEST_GALLERY) {//相册
            if (data == null) {
                showToast(getResources().getString(R.string.tips_select_image_error));
                return;
            }
            imageUri = data.getData();
        } else if (requestCode == REQUEST_CAMERA) {//相机
            // A camera result prefers the in-memory file; otherwise it rebuilds the path from the
            // name saved in preferences.
            if (photoFile != null) {
                imageUri = Uri.fromFile(photoFile);
            } else {// 从缓存取图片
                photoFileName = PreferenceHelper.getString(this, "data", photoKey, photoFileName);
                if (!TextUtils.isEmpty(photoFileName)) {
                    imageUri = Uri.fromFile(new File(CAMERA_DIR, photoFileName));
                }
            }
        }

        // Each failure point (no URI, or a URI with no file path) shows the same select-image
        // error toast and stops.
        if (imageUri == null) {
            showToast(getResources().getString(R.string.tips_select_image_error));
            return;
        }
        imagePath = UriUtils.getPath(this, imageUri);
        if (imagePath == null) {
            showToast(getResources().getString(R.string.tips_select_image_error));
            return;
        }
        // Image work and the upload run on a new thread; only the preview is posted back through
        // handler so the view is updated on the main thread.
        new Thread(new Runnable() {
            public void run() {
                showLoading("正在修改...");
                // The rotated image's path replaces imagePath, so both the preview and the upload
                // use the rotated file.
                imagePath = BitmapUtils.rotateImageFile(imagePath, 100, 100);
                handler.post(new Runnable() {
                    public void run() {
                        ivHead.setImageBitmap(BitmapUtils.decodeSampledFile(imagePath, 100, 100));
                    }
                });
                // Called on the worker thread right after posting the preview, so the preview and
                // the upload proceed in parallel.
                uploadHeadPhoto();
            }

        }).start();
    }

    private void uploadHeadPhoto() {
        // With no network the loading indicator is closed and nothing is sent.
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.no_network_conn));
            dismissLoading();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Tells the upload endpoint where to store the file and which app version and terminal
        // type sent it.
        params.put("saveBasePath", "uploadDest/txpic");
        params.put("softVersion", ShareCarDriverApplication.getInstance().getVersionName());
        params.put("terminal", "0");
        try {
            Bitmap bm = BitmapUtil.decodeSampledFile(imagePath);
            // The image is decoded, scaled and cropped to 150×150, then written to a file; a null
            // file aborts with a toast.
            bm = BitmapUtil.scaleAndCrop(bm, 150, 150);
            File srcFile = BitmapUtil.saveBitmapToFile(bm);
            if (srcFile == null) {
                showToast(getResources().getString(R.string.tips_file_null));
                dismissLoading();
                return;
            }
            // ApiClient's own callback handles this reply, so request code 1 here does not reach
            // the activity's onSuccess.
            ApiClient.getInstance().upload(1, ServerUrls.UPLOAD_URL, "upload",
                    srcFile, params, UploadFileBean.class, new ApiClient.ResponseCallback() {

                        public void onSuccess(int resultCode, SerializableParams data) {
                            dismissLoading();
                            UploadFileBean uploadFileBean = (UploadFileBean) data.getTypedTag();
                            // Status 1 means success. The returned saveFilePath is Base64-decoded
                            // into the URL that is then saved as the driver's head picture.
                            if (uploadFileBean != null && uploadFileBean.getStatus() == 1) {
                                imagePath = null;
                                String snString = new String(Base64.decode(uploadFileBean.getSaveFilePath().getBytes(), Base64.DEFAULT));
                                updateHeadPicUrl(snString);
                            } else {
                                showToast(getResources().getString(R.string.tips_commit_failed));
                            }
                        }

                        public void onFailure(int resultCode, SerializableParams data) {
                            dismissLoading();
                            showToast(getResources().getString(R.string.tips_commit_failed));
                        }
                    });
        } catch (Exception e) {
            // Any decode, crop or save failure is only logged, and the loading indicator is
            // closed.
            e.printStackTrace();
            dismissLoading();
        }
    }
    /**
     * Saves the uploaded picture's URL to the driver profile; the reply is handled as request code
     * 2.
     */
    private void updateHeadPicUrl(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("headPicUrl", url);
        requestSilently(2, ServerUrls.MODIFY_USER_INFO_URL, params, BaseBean.class);
    }


}
