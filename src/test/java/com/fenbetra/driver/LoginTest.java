package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import com.fenbetra.driver.view.ChangeColorEditText;
import android.widget.TextView;

import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.login.ResetPasswordActivity;
import com.fenbetra.driver.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2 login by SMS code, J3 password reset, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestBase {

    private static final String MOBILE = "13800000000";
    private LoginActivity login;

    @Before
    public void openLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String requestCode() {
        ((ChangeColorEditText) login.findViewById(R.id.edittext_username)).setText(MOBILE);
        String before = backend.issuedCode(MOBILE);
        click(R.id.tv_verify_code);
        waitFor("the code", () -> backend.issuedCode(MOBILE) != null && !backend.issuedCode(MOBILE).equals(before));
        waitFor("the countdown", () -> ((TextView) login.findViewById(R.id.tv_verify_code)).getText().toString().contains("秒"));
        return backend.issuedCode(MOBILE);
    }

    @Test
    public void codeLoginOpensMainScreen() {
        String code = requestCode();
        ((ChangeColorEditText) login.findViewById(R.id.edittext_password)).setText(code);
        click(R.id.btn_login);
        waitFor("the main screen", () -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(false, shadowOf(login).getNextStartedActivity().getBooleanExtra("relogin", true));
        assertEquals(MOBILE, com.fenbetra.driver.bean.data.UserData.getLoginInfo(login).getUsername());
    }

    @Test
    public void wrongCodeAndEmptyMobileAreRefused() {
        click(R.id.btn_login);
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());

        String code = requestCode();
        ((ChangeColorEditText) login.findViewById(R.id.edittext_password)).setText(code.equals("0000") ? "1111" : "0000");
        click(R.id.btn_login);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetPasswordWithTheCodeSent() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((ChangeColorEditText) reset.findViewById(R.id.edittext_reset_password_phonenumber)).setText(MOBILE);
        reset.findViewById(R.id.button_reset_password_get_verify_code).performClick();
        waitFor("the code step", () -> reset.findViewById(R.id.reset_password_relative_layout_2).isShown());
        ((ChangeColorEditText) reset.findViewById(R.id.edittext_reset_password_verify_code)).setText(backend.issuedCode(MOBILE));
        ((ChangeColorEditText) reset.findViewById(R.id.edittext_reset_password_new_password)).setText("abc123");
        reset.findViewById(R.id.button_reset_password_submit).performClick();
        waitFor("the reset to finish", reset::isFinishing);
    }
}
