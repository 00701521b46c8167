package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenbetra.driver.activity.agreement.AgreementDialogActivity;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.UserCenterActivity;
import com.fenbetra.driver.activity.more.IdeaActivity;
import com.fenbetra.driver.activity.order.history.HistoryActivity;
import com.fenbetra.driver.activity.payout.PayoutListActivity;
import com.fenbetra.driver.activity.usercenter.OrderDetectionActivity;
import com.fenbetra.driver.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** J13-J22: the driver centre and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest extends BackendTestBase {

    private static final String MOBILE = "13800000000";

    /** Consents, logs in, opens the main screen and, from its title bar, the driver centre. */
    private static UserCenterActivity openCentre() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.fenbetra.driver", Process.myPid(), null);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(Robolectric.buildActivity(AgreementDialogActivity.class).setup().get().findViewById(R.id.tv_agree));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(MOBILE)).setup().get();
        click(main.findViewById(R.id.nav_left_text));
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the driver info", () -> centre.tvName.getText().length() > 0 && centre.accountInfo != null);
        return centre;
    }

    private static String next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void centreShowsDriverInfoAndOpensItsScreens() {
        UserCenterActivity centre = openCentre();
        assertEquals("张伟", centre.tvName.getText().toString());
        assertEquals("粤A12345", centre.tvCarNo.getText().toString());
        click(centre.tvOrderRecord);
        assertEquals(HistoryActivity.class.getName(), next(centre));
        click(centre.tvHearOrder);
        assertEquals(OrderDetectionActivity.class.getName(), next(centre));
        click(centre.tvSuggest);
        assertEquals(IdeaActivity.class.getName(), next(centre));

        click(centre.tvBillDetail);
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        assertEquals(2, items.getChildCount());
        click(items.getChildAt(1));
        assertEquals(PayoutListActivity.class.getName(), next(centre));
    }

    @Test
    public void versionCheckDownloadsThePackageFromTheServer() {
        UserCenterActivity centre = openCentre();
        click(centre.tvVersion);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本9.9.0", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_left));
        Intent service = shadowOf(centre).getNextStartedService();
        while (!service.getComponent().getClassName().equals(DownloadService.class.getName())) {
            service = shadowOf(centre).getNextStartedService();
        }
        assertEquals(backend.port(), Uri.parse(service.getStringExtra("downloadUrl")).getPort());

        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        File apk = new File(DownloadService.DOWNLOAD_DIR, "driver-9.9.0.apk");
        waitFor("the package", () -> apk.length() == 64 * 1024);
        waitFor("the installer", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });
    }

    /** Posts to the stand-in as the logged-in app does (its session cookie); returns the JSON answer. */
    private static JsonObject post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Cookie", "JSESSIONID=" + ShareCarDriverApplication.getInstance().getAuthToken());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSet() throws Exception {
        UserCenterActivity centre = openCentre();
        click(centre.ivHead);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_info_gallery));
        Intent pick = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String[] head = new String[1];
        waitFor("the new head picture", () -> {
            try {
                head[0] = post("/app/comm/custom!getSiJiInfo.do").get("headPicUrl").getAsString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return !head[0].isEmpty();
        });
        assertTrue(head[0], head[0].startsWith("http://127.0.0.1:" + backend.port() + "/uploadDest/txpic/"));
        HttpURLConnection image = (HttpURLConnection) new URL(head[0]).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        UserCenterActivity centre = openCentre();
        click(centre.tvLoginOut);
        waitFor("the login screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(centre).getNextStartedActivity();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
        assertEquals("", ShareCarDriverApplication.getInstance().getAuthToken());
    }

    @Test
    public void deactivationIsConfirmedThenClosesTheAccount() throws Exception {
        UserCenterActivity centre = openCentre();
        String session = ShareCarDriverApplication.getInstance().getAuthToken();
        click(centre.tv_logOff);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_confirm));
        waitFor("the login screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(centre).getNextStartedActivity();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
        ShareCarDriverApplication.getInstance().setAuthToken(session);
        assertEquals(-1, post("/app/comm/custom!getSiJiInfo.do").get("status").getAsInt());
    }
}
