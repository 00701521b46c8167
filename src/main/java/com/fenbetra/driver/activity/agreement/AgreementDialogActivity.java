/*
 * Stops app startup until the user accepts the service agreement. On creation it registers itself
 * with the startup state singleton. If acceptance is already recorded, it initializes the SDKs,
 * opens the welcome screen and finishes without showing any layout. Otherwise it shows the
 * agreement layout with three buttons: cancel shows a toast and closes, the tip opens an agreement
 * page in the common web view, and agree records acceptance, initializes the SDKs and moves on.
 * The back key is swallowed, so the screen can only be left through those buttons.
 */
package com.fenbetra.driver.activity.agreement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.WelcomeActivity;
import com.fenbetra.driver.activity.common.CommonWebViewActivity;

import startup.StartupStateManager;

import app.config2.ServerUrls;

/**
 * 同意协议界面
 */
public class AgreementDialogActivity extends Activity implements View.OnClickListener {
    public TextView tvTitle,tvContent,tvCancel,tvAgree,tvTip,tvSummary;
    public String agreementTitle,agreementUrl,privacyTitle,privacyUrl;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截back键事件，不处理此事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back press as consumed, so neither the activity's default
            // back handling nor any view receives it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public Handler handler = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupStateManager.getInstance().attachActivity(this);//此实例直接关联当前界面
        if(StartupStateManager.getInstance().isAgreed()){//如果已经同意，初始化后直接跳转
            ShareCarDriverApplication.getInstance().initSdks();
            startActivity(new Intent(this,WelcomeActivity.class));
            finish();
            // Returning here skips setContentView and the lookups below, so the view fields stay
            // null on this path.
            return;
        }
        setContentView(R.layout.layout_dialog_agreement);
        tvCancel = (TextView)findViewById(R.id.tv_cancel);
        tvAgree = (TextView)findViewById(R.id.tv_agree);
        tvTip = (TextView)findViewById(R.id.tv_tip);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AgreementDialogActivity.this, "请同意协议政策后使用星星打车", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AgreementDialogActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", ServerUrls.AGREEMENT_URL);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is saved before the SDKs start, so on the next launch isAgreed is
                // true and onCreate takes the early path above.
                StartupStateManager.getInstance().setAgreed(true);
                ShareCarDriverApplication.getInstance().initSdks();
                Intent intent = new Intent(AgreementDialogActivity.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
