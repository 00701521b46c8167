/*
 * Routes the user from the guide screen. Tapping the next button checks the stored login state and
 * either opens MainActivity as a relogin or logs out. In both cases this screen is finished, so it
 * does not stay on the back stack.
 */
package com.fenbetra.driver.activity.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.LoginUser;
import com.fenbetra.driver.bean.data.UserData;

/**
 * 引导页
 *
 */

public class GuidePage extends BaseHttpActivity {

    @BindView(R.id.btn_next)
    public Button btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guide_page);

        ButterKnife.bind(this);

        setupClickListeners();
    }

    private void setupClickListeners() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(GuidePage.this);
            }
        });
    }

    /**
     * Static entry that only forwards to the instance's navigateNext; the click listener calls it
     * with this activity.
     */
    public static void goNext(final GuidePage guidePage){
        guidePage.navigateNext();
    }

    private void navigateNext() {
        // 根据登录状态自动跳转
        final SharedPreferences pref = ShareCarDriverApplication.getInstance().getPreferences();
        LoginUser user = UserData.getLoginInfo(this);

        // All four conditions must hold to skip login: the auto-login flag, a non-empty auth_token
        // in the application preferences, and a saved username and access token. If any one is
        // missing, the code takes the logout branch.
        if (UserData.isAutoLogin(this) && !pref.getString("auth_token","").equals("")
                && !TextUtils.isEmpty(user.getUsername()) && !TextUtils.isEmpty(user.getAcessToken())) {
            Intent intent = new Intent();
            intent.setClass(GuidePage.this, MainActivity.class);
            intent.putExtra("relogin", true);
            startActivity(intent);
            finish();
        } else {
            ShareCarDriverApplication.logout(GuidePage.this);
            finish();
        }
    }
}
