/*
 * Receives responses from the WeChat SDK and closes itself once each one is handled. Both
 * lifecycle entry points pass their intent to the shared API object, which calls back into onResp.
 * Responses of type 1 are posted on RxBus under the user authorization action.
 */
package com.fenbetra.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.map.RxBus;
import app.share.WeChatShare;
import app.support.BroadcastActions;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import androidx.annotation.Nullable;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object comes from WeChatShare, so this activity and the pay entry activity both
        // use the same accessor.
        IWXAPI api = WeChatShare.getOrCreateApi(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this delivery rather than
        // the one that first created the activity.
        setIntent(intent);
        IWXAPI api = WeChatShare.getOrCreateApi(this);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 2) {
            int result = resp.errCode;
        } else if (resp.getType() == 1) {
            int result = resp.errCode;
            // The response is posted whatever its error code; receivers check it
            RxBus.getInstance().post(BroadcastActions.ACTION_USER_WX_AUTHORIZATION, resp);
        }
        // Runs for every response, including types that neither branch matches, so the activity
        // never outlives a single callback.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}
