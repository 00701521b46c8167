/*
 * Driver profile screen. It first shows driver data cached in KeyValueStore, then asks the server
 * for account totals (request 2) and for the status of supplementary documents (request 3, handled
 * by its own callback). That status decides whether a "supplement" label appears and whether the
 * car-info text can be tapped. A subscription on RxBus waits for the WeChat authorization result
 * and opens SFApplyActivity with the auth code and the withdrawable amount; onDestroy removes that
 * subscription. onClick sends each tap to navigation, a logout confirmation, sharing an invite, a
 * dialog that opens WeChat, or web pages built from the driver id.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.map.RxBus;
import app.map.UserUtils;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.share.RideShareHelper;
import app.share.WeChatShare;
import app.support.ApiUrls;
import app.support.BroadcastActions;
import app.support.PreferenceKeys;
import app.util.AppLogger;
import app.util.KeyValueStore;
import app.util.ViewClickBinder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.GlideCircleTransform;
import com.fenbetra.driver.activity.minibus.activity.data.SFRoleValid;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFAccountData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFSupplementData;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFCommunityActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseHttpActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import callback.ResultCallback;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

/**
 * 顺风车司机-个人中心
 */

public class SFUserActivity extends MiniBaseHttpActivity {

    @BindView(R.id.btn_back)
    public ImageView btnBack;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_orders)
    public TextView tvOrders;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_carInfo)
    public TextView tvCarInfo;
    @BindView(R.id.tv_corporation_name)
    public TextView tvCorporationName;
    @BindView(R.id.rv_history)
    public RelativeLayout rvHistory;
    @BindView(R.id.rv_message)
    public RelativeLayout rvMessage;
    @BindView(R.id.rl_other_driver)
    public RelativeLayout rlOtherDriver;
    @BindView(R.id.rv_withdrawals)
    public RelativeLayout rvWithdrawals;
    @BindView(R.id.rv_invite)
    public RelativeLayout rvInvite;

    @BindView(R.id.rv_share)
    public RelativeLayout rvShare;
    @BindView(R.id.rv_ontheway)
    public RelativeLayout rvOntheway;
    @BindView(R.id.tv_historyRoute)
    public TextView tvHistoryRoute;
    @BindView(R.id.iv_historyRoute)
    public ImageView ivHistoryRoute;

    @BindView(R.id.tv_totalRMB)
    public TextView tvTotalRMB;
    @BindView(R.id.tv_canWithdrawals)
    public TextView tvCanWithdrawals;

    @BindView(R.id.rl_exit_login)
    public RelativeLayout rlExitLogin;
    @BindView(R.id.tv_supplement)
    public TextView tvSupplement;

    /**
     * Filled from the cached object in refreshDriverInfo and replaced by the reply to request 1;
     * it stays null when nothing is cached, and the car-info tap checks for that.
     */
    public SFRoleValid.DriverInfoBean driverInfo;
    /**
     * Kept so that onDestroy can hand the same Observable back to RxBus when unsubscribing.
     */
    public Observable busSubscription;
    /**
     * Set only when the supplement status reply has status 1; until then a tap on the supplement
     * label does nothing.
     */
    public SFSupplementData supplementData;

    /**
     * Withdrawable amount from the account reply (request 2); it stays 0 until that reply arrives
     * and is passed on to SFApplyActivity.
     */
    public double ktxAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_user);
        ButterKnife.bind(this);
        initPage();
    }

    public void initPage() {
        // Routes taps on these views to onClick below; whether tvCarInfo can be tapped is changed
        // later by the supplement status.
        ViewClickBinder.setClickListenerOnViews(this, btnBack, tvCanWithdrawals, rvHistory, rvMessage,
                rvInvite, rvWithdrawals, tvSupplement, rlExitLogin, rvOntheway, tvCarInfo, rlOtherDriver);

        // Cached data is shown at once; refreshDriverInfo also starts the supplement query, but
        // only when cached driver data exists.
        refreshDriverInfo();
        loadAccountData();

        busSubscription = RxBus.getInstance().subscribe(
                BroadcastActions.ACTION_USER_WX_AUTHORIZATION,
                BaseResp.class);

        // The loading indicator is hidden for every WeChat result, but the apply screen opens only
        // when errCode is ERR_OK.
        busSubscription.subscribe(new Consumer<BaseResp>() {
            @Override
            public void accept(BaseResp wxResp) throws Exception {
                hideLoading();
                if(wxResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Intent intent = new Intent(SFUserActivity.this, SFApplyActivity.class);
                    intent.putExtra("ktxMoney", getKtxAmount(SFUserActivity.this));
                    // The event is cast to SendAuth.Resp to read the authorization code that
                    // SFApplyActivity receives.
                    intent.putExtra("code", ((SendAuth.Resp) wxResp).code);
                    startActivity(intent);
                }
            }
        });
    }

    public void loadAccountData() {
        Map<String, Object> params = new HashMap<>();
        request(2, ApiUrls.DRIVER_SETTLE_INFO_URL, params, SFAccountData.class, true);
    }

    public void loadDriverInfo() {
        Map<String, Object> params = new HashMap<>();
        // The reply arrives as request id 1 in onRequestSucceeded, which fills the header and then
        // loads the account data again.
        request(1, ApiUrls.DRIVER_INFO_URL, params, SFRoleValid.DriverInfoBean.class, true, "driverCarInfo");
    }

    public void refreshDriverInfo() {
        // If nothing is cached, the header keeps its layout defaults and the supplement status is
        // never queried.
        driverInfo = (SFRoleValid.DriverInfoBean) KeyValueStore.getInstance(getActivity()).getObject(PreferenceKeys.SfKeys.DRIVER_DATA);
        if(driverInfo != null) {
            tvName.setText(driverInfo.getDriverNick());
            tvOrders.setText(driverInfo.getCompletedCount() + "单");
            tvFans.setText(driverInfo.getFavoriteCount() + "粉丝");

            // Shows two lines: the plate number, then the color and sub-brand joined by " . ".
            tvCarInfo.setText(driverInfo.getCarNo() + "\n" + driverInfo.getCarColor() + " . " + driverInfo.getCarSubBrand());

            tvCorporationName.setText(driverInfo.getCorporationName());

            Glide.with(this)
                    .load(driverInfo.getDriverHeadPicUrl())
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.sf_default_headpic)
                    .into(ivHead);

            // The numeric driver id is sent as a string under "customId".
            loadSupplementStatus("" + driverInfo.getDriverId());
        }
    }

    /**
     * 查询补充资料状态
     */
    public void loadSupplementStatus(String driverId) {
        Map<String, Object> params = new HashMap<>();
        params.put("customId", driverId);
        ApiClient.ResponseCallback callback = new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int requestId, SerializableParams response) {

            }

            @Override
            public void onSuccess(int requestId, SerializableParams response) {
                SFSupplementData data = (SFSupplementData) response.getTypedTag();
                // Replies with any status other than 1 leave supplementData and the views
                // unchanged.
                if (data.getStatus() == 1) {
                    supplementData = data;

                    // With isSupplement 1 the label shows its layout text for businessApplyStatus
                    // -1 or 0, and a rejection text for 2; in every such case car info can't be
                    // tapped and loses its arrow. For example, isSupplement 1 with status 2 gives
                    // a visible rejection label and plain car info.
                    if (data.getDatas().getIsSupplement() == 1) {
                        if (supplementData.getDatas().getBusinessApplyStatus() == -1 || supplementData.getDatas().getBusinessApplyStatus() == 0) {
                            tvSupplement.setVisibility(View.VISIBLE);
                        }

                        if (supplementData.getDatas().getBusinessApplyStatus() == 2) {
                            tvSupplement.setText("资料审核不通过");
                            tvSupplement.setVisibility(View.VISIBLE);
                        }
                        tvCarInfo.setClickable(false);
                        tvCarInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        // Otherwise car info becomes tappable, with a right arrow, only when
                        // businessApplyStatus is 1.
                        if (supplementData.getDatas().getBusinessApplyStatus() == 1) {
                            tvCarInfo.setClickable(true);
                            tvCarInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sf_referral_right_arrow), null);
                        }
                    }

                    // isSupplement 0 with status -1 also makes car info plain and not tappable.
                    if(supplementData.getDatas().getIsSupplement() == 0 && supplementData.getDatas().getBusinessApplyStatus() == -1){
                        tvCarInfo.setClickable(false);
                        tvCarInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }

                }
            }
        };

        ApiClient apiClient = ApiClient.getInstance();
        // Request id 3 goes to the callback above, not to onRequestSucceeded.
        apiClient.postWithCallback(3, ApiUrls.IS_SUPPLEMENT_URL,
                params, SFSupplementData.class, callback);
    }

    @Override
    public void onRequestSucceeded(int requestId, SerializableParams response) {
        super.onRequestSucceeded(requestId, response);
        switch (requestId) {
            case 1:
                // Unlike refreshDriverInfo, this path does not set the company name or query the
                // supplement status; it then asks for the account data again.
                driverInfo = (SFRoleValid.DriverInfoBean) response.getTypedTag();
                tvName.setText(driverInfo.getDriverNick());

                tvOrders.setText(driverInfo.getCompletedCount() + "单");
                tvFans.setText(driverInfo.getFavoriteCount() + "粉丝");

                tvCarInfo.setText(driverInfo.getCarNo() + "\n" + driverInfo.getCarColor() + " . " + driverInfo.getCarSubBrand());

                Glide.with(this)
                        .load(driverInfo.getDriverHeadPicUrl())
                        .transform(new GlideCircleTransform(this))
                        .placeholder(R.drawable.sf_default_headpic)
                        .into(ivHead);

                loadAccountData();
                break;

            case 2:
                SFAccountData data = (SFAccountData) response.getTypedTag();
                tvTotalRMB.setText("￥" + data.getTotalAmount());
                // Stored here so the WeChat authorization handler can pass it to SFApplyActivity.
                ktxAmount = data.getKtxAmount();
                // Html.fromHtml splits the text over two lines, with the amount in color #fea805.
                tvCanWithdrawals.setText(Html.fromHtml("可提现" + "<br>" + "<font color=#fea805>" + "￥" + data.getKtxAmount() + "</font>"));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.rl_exit_login:
                // 退出登陆
                new NormalDialog(getActivity(), "您确认要退出登录吗？",
                        new ResultCallback() {
                            @Override
                            public void onResult(Object... args) {
                                // 清空用户信息
                                UserUtils.clearUserData(SFUserActivity.this);
                                finish();
                            }
                        }).show();
                break;

            case R.id.rv_history:
                Intent intent = new Intent(this, SFHistoryListActivity.class);
                startActivity(intent);
                break;
            case R.id.rv_ontheway:
                Intent ontheway = new Intent(this, SFTogetherListActivity.class);
                startActivity(ontheway);
                break;
            case R.id.rv_invite:
                requestShareInvite();
                break;
            case R.id.rv_withdrawals:
                Intent toBillIntent = new Intent(this, SFBillActivity.class);
                startActivity(toBillIntent);
                break;

            case R.id.tv_canWithdrawals:
                // On confirm, if WeChat is installed, the app opens it and copies the public
                // account name to the clipboard so the user can paste it into a search; otherwise
                // only a toast is shown.
                Dialog dialog = new NormalDialog(getActivity(), "温馨提示", "当前版本暂不支持提现，\n请关注微信公众号“示例出行”进行提现。", new ResultCallback() {
                    @Override
                    public void onResult(Object... obj) {
                        if (WeChatShare.getOrCreateApi(SFUserActivity.this).isWXAppInstalled()) {
                            WeChatShare.getOrCreateApi(SFUserActivity.this).openWXApp();
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", "示例出行");
                            cmb.setPrimaryClip(mClipData);
                            SFUserActivity.this.showToast("已复制微信公众号名称!");
                        }else{
                            SFUserActivity.this.showToast("您未安装微信，请先安装。");
                        }
                    }
                });

                ((Button) dialog.findViewById(R.id.btn_cancel)).setText("取消");
                ((Button) dialog.findViewById(R.id.btn_confirm)).setText("打开微信");
                // The button labels are replaced after the dialog is built and before it is shown.
                dialog.show();
                break;
            case R.id.tv_carInfo:
                if(driverInfo == null) {
                    return;
                }
                // The detail URL template gets the driver id and is opened with a VIEW intent, so
                // the system picks an app to handle the link.
                String carInfoUrl = String.format(ApiUrls.DRIVER_JOIN_DETAIL_URL, driverInfo.getDriverId() + "");
                Intent carIntent = new Intent();
                carIntent.setAction("android.intent.action.VIEW");
                carIntent.setData(Uri.parse(carInfoUrl));
                startActivity(carIntent);
                break;

            case R.id.tv_supplement:
                if(supplementData == null) {
                    return;
                }

                // A stored step of 0 becomes 1; otherwise commitType 2 moves to the next step. For
                // example, step 2 with commitType 2 opens step 3, and step 2 with any other
                // commitType opens step 2.
                int step = supplementData.getDatas().getStep();
                if(step==0){
                   step = 1;
                }else if(supplementData.getDatas().getCommitType() == 2){
                   step += 1;
                }
                // The driver is read again from the store rather than taken from the driverInfo
                // field, so its id comes from the cached copy.
                SFRoleValid.DriverInfoBean driver = (SFRoleValid.DriverInfoBean)
                        KeyValueStore.getInstance(getActivity()).getObject(PreferenceKeys.SfKeys.DRIVER_DATA);
                String supplementUrl = String.format(ApiUrls.DRIVER_JOIN_STEP_URL, step + "", driver.getDriverId());

                // When businessApplyStatus is 2, the step page is replaced by the detail page for
                // the driver.
                if(supplementData.getDatas().getBusinessApplyStatus() == 2) {
                    supplementUrl = String.format(ApiUrls.DRIVER_JOIN_DETAIL_URL, driver.getDriverId());
                }

                Intent supplementIntent = new Intent();
                supplementIntent.setAction("android.intent.action.VIEW");
                supplementIntent.setData(Uri.parse(supplementUrl));
                startActivity(supplementIntent);
                break;
            case R.id.rl_other_driver:
                Intent otherDriverIntent = new Intent(this, SFCommunityActivity.class);
                // These extras make SFCommunityActivity open with isCrossCity 0 and userType
                // "driver".
                otherDriverIntent.putExtra("isCrossCity", 0);
                otherDriverIntent.putExtra("userType", "driver");
                startActivity(otherDriverIntent);
                break;
            default:
                break;
        }
    }

    private void requestShareInvite() {
        // The loading indicator is hidden at the start of both callbacks below.
        showLoading("正在加载...");
        HashMap params = new HashMap();
        params.put("paramCode", "SHARE_INCENTIVE_FUND_RADIX");

        ApiClient.getInstance().post(ApiUrls.PARAM_VALUE_URL, params, null, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int requestId, SerializableParams response) {
                hideLoading();
                String result = response.getText();
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    // When code is 1 the server's "value" is cached under PARAM_VALUE_DATA; for
                    // any other reply "0" is cached, so the share always has a value to read.
                    if(jsonResult.has("code") &&
                            1 == jsonResult.getInt("code")){
                        KeyValueStore.getInstance(SFUserActivity.this)
                                .putString(PreferenceKeys.ConfigKeys.PARAM_VALUE_DATA, jsonResult.getString("value"));
                    }else{
                        KeyValueStore.getInstance(SFUserActivity.this)
                                .putString(PreferenceKeys.ConfigKeys.PARAM_VALUE_DATA, "0");
                    }
                    // The share uses the cached driver's mobile and nickname; without cached data,
                    // or if the JSON can't be parsed, a failure toast is shown.
                    SFRoleValid.DriverInfoBean driverInfo = (SFRoleValid.DriverInfoBean)KeyValueStore.getInstance(getActivity())
                            .getObject(PreferenceKeys.SfKeys.DRIVER_DATA);
                    if(driverInfo != null){
                        RideShareHelper.shareInvite(SFUserActivity.this, driverInfo.getDirverMobile(), driverInfo.getDriverNick());
                    }else{
                        showToast("分享失败!");
                    }
                } catch (Exception e) {
                    AppLogger.logError("", e + "");
                    showToast("分享失败!");
                }
            }

            @Override
            public void onFailure(int requestId, SerializableParams response) {
                hideLoading();
                AppLogger.logError("", requestId + "");
            }
        });
    }


    /**
     * Static accessor that the WeChat handler uses to read the latest withdrawable amount.
     */
    public static double getKtxAmount(SFUserActivity activity) {
        return activity.ktxAmount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the WeChat subscription so that the lambda, which holds this activity, gets no
        // more events after destruction.
        if(busSubscription != null){
            RxBus.getInstance().unsubscribe(
                    BroadcastActions.ACTION_USER_WX_AUTHORIZATION,
                    busSubscription);
        }
    }
}
