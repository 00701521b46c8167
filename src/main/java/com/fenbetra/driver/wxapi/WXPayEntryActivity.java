/*
 * Receives WeChat pay results through the same handleIntent path as the login entry activity. For
 * a pay response it posts a success event on RxBus only when the error code is ERR_OK. It then
 * broadcasts the raw code within this app's own package, and closes for any response type.
 */
package com.fenbetra.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.map.RxBus;
import app.share.WeChatShare;
import app.support.BroadcastActions;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import androidx.annotation.Nullable;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WeChatShare.getOrCreateApi(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        IWXAPI api = WeChatShare.getOrCreateApi(this);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type skip straight to finish without a broadcast or bus event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int result = resp.errCode;
            if (result == BaseResp.ErrCode.ERR_COMM) {
                String errStr = resp.errStr;
            } else if (result == BaseResp.ErrCode.ERR_OK) {
                RxBus.getInstance().post(BroadcastActions.ACTION_PAY_SUCCESS, true);
            }
            // Called for every pay response, so listeners also learn of failures and
            // cancellations, not only successes.
            sendPayResult(result);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Each broadcast is limited to this app's package with setPackage, so only receivers inside
     * the app get the result.
     */
    private void sendPayResult(int i){
        Intent payResult = new Intent("");
        payResult.setPackage(getPackageName());
        Intent intent = new Intent("com.orderpay");
        intent.setPackage(getPackageName());
        // Receivers of the "com.orderpay" action read the result code from the "retcode" extra,
        // for example 0 when it equals BaseResp.ErrCode.ERR_OK.
        intent.putExtra("retcode",i);
        sendBroadcast(intent);
        sendBroadcast(payResult);
        finish();
    }
}
