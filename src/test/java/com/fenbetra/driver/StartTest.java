/*
 * Walks the startup path on Robolectric: agreeing on the consent dialog records consent and starts
 * the welcome screen, which, given an older recorded version, must open the login screen. It then
 * checks that the welcome screen stored the backend's system parameters and updated the recorded
 * version.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenbetra.driver.activity.agreement.AgreementDialogActivity;
import com.fenbetra.driver.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import startup.StartupStateManager;

/** Consent, then the welcome screen asks the backend for its parameters and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTestBase {

    @Test
    public void consentThenWelcomeThenLogin() {
        AgreementDialogActivity consent = Robolectric.buildActivity(AgreementDialogActivity.class).setup().get();
        consent.findViewById(R.id.tv_agree).performClick();
        assertTrue(StartupStateManager.getInstance().isAgreed());
        // getNextStartedActivity removes the intent from the queue, and that same intent is what
        // builds the welcome screen below.
        Intent welcome = shadowOf(consent).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // an upgrade from 0.9.0: the installed version (1.0.0) is recorded
        SharedPreferences versions = RuntimeEnvironment.getApplication().getSharedPreferences(WelcomeActivity.FIRST_INSTALL_PREF_NAME, 0);
        // commit() writes synchronously, so the older version is stored before the welcome screen
        // reads it during setup.
        versions.edit().putString(WelcomeActivity.VERSION_NAME_KEY, "0.9.0").commit();
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        waitFor("the login screen", () -> {
            // peek leaves the intent queued, so a poll that finds another screen does not consume
            // it.
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("020-12345678", ShareCarDriverApplication.getInstance().getSystemParams().getServicePhoneNumber());
        // The welcome screen replaced "0.9.0" with the installed version.
        assertEquals("1.0.0", versions.getString(WelcomeActivity.VERSION_NAME_KEY, ""));
    }
}
