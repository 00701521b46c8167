/*
 * Runs the driver's withdrawal screen: a paged list of past withdrawal records, a form to request
 * a new withdrawal, and the steps to bind an Alipay account. Four request codes drive everything
 * through onSuccess and onFailure: 1 loads the balance and latest application into payoutMoney, 2
 * submits an amount, 3 fetches Alipay auth parameters, and 4 sends the resulting auth code for
 * binding. Request 1 sets canSubmit, which decides whether the submit button applies or redirects
 * to the pending application's detail screen through the delayHandler countdown. Detail screens
 * are opened with request code 666, and a RESULT_OK return reloads both the list and the balance.
 */
package com.fenbetra.driver.activity.payout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ApiUrls;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.activity.dialog.NormalDialog;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;
import com.fenbetra.driver.activity.main.widget.XSwipeRefreshLayout;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.activity.minibus.activity.data.main.AuthResult;
import com.fenbetra.driver.activity.minibus.activity.data.main.PayoutAuthData;
import com.fenbetra.driver.activity.minibus.activity.data.main.PayoutData;
import com.fenbetra.driver.activity.minibus.activity.data.main.PayoutMoneyData;
import com.fenbetra.driver.view.RoundImageView;

import app.util.ViewClickBinder;

import callbacks.ConfirmCallback;

import app.net.SerializableParams;

import adapter.ListAdapter2;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 提现
 */
public class PayoutListActivity extends BaseListActivity<PayoutData>{

    @BindView(R.id.et_amount)
    public EditText tvAmount;
    @BindView(R.id.tv_totalMoney)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_monthlyBT)
    public TextView tvMonthlyBT;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.iv_head)
    public RoundImageView ivHead;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.common_swipe_refresh_layout)
    public XSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.tv_null)
    public DrawableCenterTextView tvNull;
    @BindView(R.id.null_swipe_refresh_layout)
    public XSwipeRefreshLayout nullSwipeRefreshLayout;

    /**
     * Latest result of request 1; null until that request first succeeds, so onClick checks it
     * before use.
     */
    public PayoutMoneyData payoutMoney;
    public int productType = 1;//产品类型
    /**
     * Set only by request 1, so it stays false until the balance has loaded at least once.
     */
    public boolean canSubmit = false;
    private final int WAIT_CERTAIN_TIME = 3;//待确认页面跳转倒计时
    /**
     * Seconds left before the pending-application redirect; it drops by one per delayHandler
     * message and goes back to WAIT_CERTAIN_TIME once the jump happens.
     */
    public int countdown = WAIT_CERTAIN_TIME;
    /**
     * Each message carries the PayoutData to open. With countdown at 3, the messages show 3, 2 and
     * 1 one second apart, and the fourth resets countdown and opens the detail screen, so the
     * redirect lands about three seconds after the first message.
     */
    public Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(countdown != 0) {
                showLoading("您有一笔提现申请还未确认到账，"+countdown+"秒后跳转至待确认环节");
                countdown--;

                // Re-queues the same record; scheduleDetailJump clears older messages first, so
                // only one countdown chain is ever pending.
                scheduleDetailJump((PayoutData) msg.obj, 1000);
            }
            else {
                countdown = WAIT_CERTAIN_TIME;
                dismissLoading();
                Intent intent = new Intent(getActivity(), PayoutDetailActivity.class);
                intent.putExtra("data", (PayoutData) msg.obj);
                startActivityForResult(intent,666);
            }
            return false;
        }
    });

    @Override
    public void initContent() {
        // Fills the base-class fields for the list: layout, item layout, row type, list URL and
        // the productType query parameter.
        showLoading = loadingCancelable = false;
        layoutRes = R.layout.payout_apply;
        entityClass = PayoutData.class;
        itemLayoutRes = R.layout.payout_apply_item;
        url = ApiUrls.DRIVER_DRAW_CASH_LIST_URL;
        params.put("productType", productType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used for every PayoutDetailActivity launch in this class.
        if(requestCode == 666 && resultCode == RESULT_OK) {
            reload();
            loadPayoutInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation("提现列表");
        ViewClickBinder.setClickListenerOnViews(this, tvSubmit, tvTotalMoney, ivHead);
        loadPayoutInfo();
    }

    /**
     * Request 1; its result in onSuccess fills the balance hint, the subsidy line, the Alipay
     * binding state and canSubmit. productType is sent as a fixed 1 here, not read from the field.
     */
    public void loadPayoutInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("payType", 1);
        params.put("productType", 1);
        request(1, ApiUrls.KTX_INFO_URL, params, PayoutMoneyData.class, true, "ktxInfo");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_submit:
                // If canSubmit is false and payoutMoney is loaded, getTxsq() is non-null, because
                // request 1 sets canSubmit to false only in branches where it exists; that keeps
                // the getTxsq() calls below from seeing null.
                if(canSubmit) {
                    postRefreshDelayed();
                }
                else {
                    if(payoutMoney != null) {
                        // A delay of 0 still goes through the countdown, so the user sees the
                        // three-second notice before the detail screen opens.
                        scheduleDetailJump(new PayoutData(
                                payoutMoney.getTxsq().getId(), payoutMoney.getTxsq().getFinishTime(), payoutMoney.getTxsq().getInsertTime(),
                                payoutMoney.getTxsq().getTxMoney(), payoutMoney.getTxsq().getTxSjkMoney(), payoutMoney.getTxsq().getStatus(),
                                payoutMoney.getTxsq().getTxSxf(), payoutMoney.getTxsq().getSignatureStatus()), 0);
                    }
                    else {
                        // Nothing has loaded yet, so request 1 is retried instead of deciding.
                        loadPayoutInfo();
                    }
                }
                break;
            case R.id.tv_totalMoney:
                // Copies the whole withdrawable balance into the amount field.
                if(payoutMoney != null)
                    tvAmount.setText(payoutMoney.getKtxAmount() + "");
                else
                    tvAmount.setText("0.0");
                break;
            case R.id.iv_head:
                // Confirming starts the bind chain: request 3, then authAlipay, then
                // submitAuthCode (request 4), then a fresh request 1.
                confirmBindDialog("确定绑定支付宝账户？");
                break;
        }
    }

    /**
     * Validates the typed amount and sends request 2. The amount is sent as the raw text, not the
     * parsed number; text such as "abc" parses to 0 and gets the zero-amount toast.
     */
    public void postRefreshDelayed() {
        if(TextUtils.isEmpty(tvAmount.getText().toString()))
            showToast("提现金额为空");
        else if(parseAmount(tvAmount.getText().toString()) == 0)
            showToast("提现金额为0");
        else{
            Map<String, Object> params = new HashMap<>();
            params.put("amount", tvAmount.getText().toString());
            params.put("payType", 1);
            params.put("productType", productType);
            request(2, ApiUrls.DRIVER_DRAW_CASH_APPLY_URL, params, BaseResultData.class, true);
        }
    }

    /**
     * Unparsable text maps to 0, so input such as "." is rejected by the same check as "0".
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Request 3; its result carries the info string that authAlipay passes to the Alipay SDK.
     */
    public void postLoadMoreDelayed() {
        showLoading("正在请求...");
        Map<String, Object> params = new HashMap<>();
        params.put("productType", 1);
        request(3, ApiUrls.ALIPAY_AUTH_PARAMS_URL, params, PayoutAuthData.class, true);
    }

    @Override
    public void onSuccess(int requestType, SerializableParams result) {
        // 提现
        if(requestType == 1){
            dismissLoading();
            payoutMoney = (PayoutMoneyData) result.getTypedTag();
            tvAmount.setHint("可提现金额"+ payoutMoney.getKtxAmount() +"元");
            // This block only ever makes the subsidy line visible; nothing in this class hides it
            // again.
            if(payoutMoney.getMonthlyBT() > 0){
                tvMonthlyBT.setText(Html.fromHtml(String.format("有待提现补贴<font color='"+ "#fea805"
                        +"'>%s</font>元，将可在下月3号提现", payoutMoney.getMonthlyBT())));
                tvMonthlyBT.setVisibility(View.VISIBLE);
            }
            // 支付宝绑定状态
            if(payoutMoney.getIsBind() == 1){
                String desc = payoutMoney.getNick();
                // With no nickname, the description falls back to a masked id that keeps only the
                // last four characters, so an id ending in 5678 shows as 支付宝***5678.
                if(TextUtils.isEmpty(desc) && !TextUtils.isEmpty(payoutMoney.getUserId()))
                    desc = "支付宝***" + payoutMoney.getUserId().substring(payoutMoney.getUserId().length()-4,payoutMoney.getUserId().length());
                tvDesc.setText(desc);
                tvDesc.setTextColor(getResources().getColor(R.color.gray_text_color));
                if(!TextUtils.isEmpty(payoutMoney.getHeadPicUrl()))
                    ShareCarDriverApplication.getInstance().imageLoader.displayImage(payoutMoney.getHeadPicUrl(), ivHead, ShareCarDriverApplication.getInstance().headPicOptions);
            }
            else{
                tvDesc.setText("请点击头像绑定支付宝");
                tvDesc.setTextColor(getResources().getColor(R.color.black_333333));
            }
            // 提现中不可再申请
            if(payoutMoney.getTxsq() != null){
                if(payoutMoney.getTxsq().getStatus()==6){
                    if(payoutMoney.getTxsq().getSignatureStatus()==1)
                        canSubmit = true;
                    else {
                        canSubmit = false;
                        // 跳转提现详情页面
                        scheduleDetailJump(new PayoutData(
                                payoutMoney.getTxsq().getId(), payoutMoney.getTxsq().getFinishTime(), payoutMoney.getTxsq().getInsertTime(),
                                payoutMoney.getTxsq().getTxMoney(), payoutMoney.getTxsq().getTxSjkMoney(), payoutMoney.getTxsq().getStatus(),
                                payoutMoney.getTxsq().getTxSxf(), payoutMoney.getTxsq().getSignatureStatus()), 0);
                    }
                }
                else if(payoutMoney.getTxsq().getStatus() == 7)
                    canSubmit = true;
                else
                    canSubmit = false;
            }
            else
                canSubmit = true;
        }
        else if(requestType == 2) {
            dismissLoading();
            showToast("提现申请成功");
            // Clears the field, then reloads the list and the balance so the new application and
            // its blocking state appear.
            tvAmount.setText("");
            reload();
            loadPayoutInfo();
        }
        // 阿里授权、绑定回调
        else if(requestType == 3){
            dismissLoading();
            PayoutAuthData data = (PayoutAuthData) result.getTypedTag();
            // Starts the SDK flow; its outcome comes back through authHandler, not here.
            authAlipay(data.getInfoStr());
        }
        else if(requestType == 4){
            dismissLoading();
            // Binding succeeded, so request 1 is reloaded to refresh the nickname, avatar and
            // description.
            loadPayoutInfo();
        }
        else
            super.onSuccess(requestType, result);
    }

    @Override
    public void onFailure(int requestType, SerializableParams result) {
        // 提现、支付绑定
        if(requestType == 1 || requestType == 3 || requestType == 4){
            dismissLoading();
            showToast(result.getLabel());
        }
        else if(requestType == 2){
            dismissLoading();
            showToast(result.getLabel());
        }
        else
            super.onFailure(requestType, result);
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        // The final data is captured so that each row opens its own record's detail screen with
        // code 666.
        final PayoutData data = getItem(position);
        ((TextView) holder.getView(R.id.tv_amount)).setText(data.getTx_money()+"元");
        ((TextView) holder.getView(R.id.tv_date)).setText(data.getInsert_time() + "");
        ((TextView) holder.getView(R.id.tv_status)).setText(getStatusText(data.getTx_status(), data.getSignature_status()));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PayoutDetailActivity.class);
                intent.putExtra("data", data);
                startActivityForResult(intent, 666);
            }
        });
    }

    /**
     * Unknown statuses keep the default submitted label, and status 6 splits on signatureStatus
     * the same way canSubmit does.
     */
    public String getStatusText(int status, int signatureStatus){
        String text = "已提交申请";
        switch (status){
            case 0:
            case 1:
                text = "已提交申请";
                break;
            case 5:
                text = "处理中";
                break;
            case 6:
                if(signatureStatus == 1)
                    text = "提现成功";
                else
                    text = "待签名";
                break;
            case 7:
                text = "提现失败";
                break;
        }

        return text;
    }

    /********************************开启线程进行阿里授权回调*****************************/

    /** 授权线程*/
    public void authAlipay(final String authInfo){
        // AuthTask.authV2 waits for the Alipay flow to return, so it runs on a new thread and
        // hands its result map to authHandler with what set to 1.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(PayoutListActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                authHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Only what 1 is handled. Any auth result outside the success pair below is dropped without a
     * message to the user.
     */
    public Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表成功
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功");
                        // 传给服务器进行绑定
                        submitAuthCode(authResult.getAuthCode(), authResult.getUserId());
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * onConfirm is the only callback given to the dialog, so only confirming moves on to request
     * 3.
     */
    public void confirmBindDialog(String msg){
        new NormalDialog(this, msg, new ConfirmCallback() {
            @Override
            public void onConfirm(Object... objects) {
                postLoadMoreDelayed();
            }
        }).show();
    }

    /** 提交阿里授权，绑定支付账户*/
    public void submitAuthCode(String authCode, String UserId){
        // Request 4 sends the auth code and the Alipay user id; on success onSuccess triggers a
        // fresh request 1.
        showLoading("正在请求...");
        Map<String, Object> params = new HashMap<>();
        params.put("auth_code", authCode);
        params.put("user_id", UserId);
        request(4, ApiUrls.ALIPAY_BIND_USER_URL, params, PayoutAuthData.class, true);
    }

    /** 跳转计时*/
    public void scheduleDetailJump(PayoutData data, int scheduleTime){
        // Clears every pending message, so a new call restarts the redirect instead of running two
        // countdowns. countdown is not reset here, so a restart in the middle of a count continues
        // from the current value.
        delayHandler.removeCallbacksAndMessages(null);
        Message msg = delayHandler.obtainMessage();
        msg.obj = data;
        delayHandler.sendMessageDelayed(msg, scheduleTime);
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown messages so no loading notice or detail screen starts after the
        // activity is destroyed.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
