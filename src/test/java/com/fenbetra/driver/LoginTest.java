/*
 * Robolectric tests drive the SMS-code login, the saved auto-login, the join link and the password
 * reset through the screens' own views, then check the outcome through started intents, toasts and
 * stored user data. Each test builds its activity, sets text or clicks, and uses waitFor from
 * BackendTestBase to let replies from the backend arrive before asserting. The tests rely on logIn
 * returning the intent that opens the main screen, and on requestCode and backend.issuedCode
 * giving back the code the backend sent for a mobile.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.login.ResetPasswordActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.view.ChangeColorEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login by SMS code, password reset, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestBase {

    /**
     * One mobile for every test, so the username stored by logIn and the code looked up for the
     * reset both refer to it.
     */
    private static final String MOBILE = "13800000000";

    @Test
    public void codeLoginOpensMainScreen() {
        Intent main = logIn(MOBILE);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default passed here is true, so this passes only if the intent carries relogin set
        // to false.
        assertFalse(main.getBooleanExtra("relogin", true));
        // The username stored in UserData after the login must be the mobile that was entered.
        assertEquals(MOBILE, UserData.getLoginInfo(RuntimeEnvironment.getApplication()).getUsername());
    }

    @Test
    public void savedLoginLogsInAgain() {
        logIn(MOBILE);
        // A second login screen opened after a login finds the stored login and starts the main
        // screen unprompted; waitFor only peeks, so getNextStartedActivity below still sees that
        // intent.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("the auto-login", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joinButtonFollowsTheLoginConfig() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button join = login.findViewById(R.id.btn_driver_join);
        // The button is made visible only once the login config has arrived, so waiting on
        // visibility waits for that reply.
        waitFor("the join button", () -> join.getVisibility() == View.VISIBLE);
        assertEquals("司机加盟", join.getText().toString());
        click(join);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the end of the link is checked, so the host part can come from any configured base
        // address.
        assertTrue(page.getDataString().endsWith("/driverJoin/index.html?appType=1"));
    }

    @Test
    public void wrongCodeAndEmptyMobileAreRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no mobile typed, the login is refused before any request, so the toast is read
        // without waiting.
        click(login.findViewById(R.id.btn_login));
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());

        String code = requestCode(login, MOBILE);
        ((ChangeColorEditText) login.findViewById(R.id.edittext_password)).setText(code.equals("0000") ? "1111" : "0000");
        click(login.findViewById(R.id.btn_login));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no screen was started, so the refused login left the driver on the login
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetPasswordWithTheCodeSent() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((ChangeColorEditText) reset.findViewById(R.id.edittext_reset_password_phonenumber)).setText(MOBILE);
        click(reset.findViewById(R.id.button_reset_password_get_verify_code));
        // The code and new-password step is shown only after the code request has succeeded.
        waitFor("the code step", () -> reset.findViewById(R.id.reset_password_relative_layout_2).isShown());
        ((ChangeColorEditText) reset.findViewById(R.id.edittext_reset_password_verify_code)).setText(backend.issuedCode(MOBILE));
        // the password goes out trimmed, so its length is counted trimmed
        ((ChangeColorEditText) reset.findViewById(R.id.edittext_reset_password_new_password)).setText("abc12 ");
        // abc12 plus a space trims to 5 characters, below the 6 to 16 allowed, so the submit is
        // refused at once with the toast.
        click(reset.findViewById(R.id.button_reset_password_submit));
        assertEquals("请输入6-16位数字和字母", ShadowToast.getTextOfLatestToast());
        ((ChangeColorEditText) reset.findViewById(R.id.edittext_reset_password_new_password)).setText("abc123");
        click(reset.findViewById(R.id.button_reset_password_submit));
        // A 6-character password with the issued code passes, and the screen finishes once the
        // backend accepts the reset.
        waitFor("the reset to finish", reset::isFinishing);
    }
}
