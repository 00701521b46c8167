package com.fenbetra.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;

import com.android.providers.calendar.CalendarProvider;

import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.view.ChangeColorEditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on a free port before the app's hosts are read (env.port). */
public abstract class BackendTestBase {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("env.port", "" + backend.port());
        }
    }

    /**
     * The Application keeps the first instance it sees; each test has a fresh one, whose state it must use. The
     * backend goes back to its seed data. The host's part: its calendar provider.
     */
    @Before
    public void useThisTestsApplication() {
        ShareCarDriverApplication.instance = (ShareCarDriverApplication) RuntimeEnvironment.getApplication();
        backend.reset();
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarProvider.AUTHORITY);
    }

    /**
     * An answer still on its way when a test ends would land in the next test's start, on an app that is gone: each
     * test waits for its calls to come back and runs what they hand to the main thread.
     */
    @After
    public void waitForTheCallsInFlight() {
        if (app.net.ApiClient.instance == null) {
            return;
        }
        okhttp3.Dispatcher calls = app.net.ApiClient.instance.client.dispatcher();
        waitFor("the calls in flight", () -> {
            boolean none = calls.runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return none && calls.runningCallsCount() == 0;
        });
    }

    /** Asks the login screen for a code for the mobile and waits until the stand-in has sent it. */
    protected static String requestCode(LoginActivity login, String mobile) {
        ((ChangeColorEditText) login.findViewById(R.id.edittext_username)).setText(mobile);
        click(login.findViewById(R.id.tv_verify_code));
        // the countdown starts on the answer, when the code has been sent (the same mobile may draw the same code again)
        waitFor("the countdown", () -> ((TextView) login.findViewById(R.id.tv_verify_code)).getText().toString().contains("秒"));
        return backend.issuedCode(mobile);
    }

    /** Logs the driver in through the login screen; returns the intent it starts (the main screen). */
    protected static Intent logIn(String mobile) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ChangeColorEditText) login.findViewById(R.id.edittext_password)).setText(requestCode(login, mobile));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(login.findViewById(R.id.btn_login));
        waitFor("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The activity the screen started last (and forgets it), checked against the class expected. */
    protected static Intent next(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A list row, after laying the list out on a phone-sized screen. */
    protected static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(androidx.recyclerview.widget.RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
