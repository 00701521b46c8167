/*
 * Drives the driver centre and the screens it opens under Robolectric against the local backend.
 * It checks both what the screens show and what the backend holds afterwards. Most tests start
 * from consentAndLogIn; openCentre also goes through the main screen and can put the driver on
 * duty first. The app's answers arrive on HTTP threads, so every step waits by running the main
 * looper. post reads the backend directly with the app's session cookie, so saved state can be
 * asserted. drainAnswers runs after each test, before the base class's own wait, so that late
 * answers land in the test that caused them.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import adapter.ListAdapter2;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.tracking.TraceManager;
import app.util.PreferenceHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenbetra.driver.activity.agreement.AgreementDialogActivity;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.UserCenterActivity;
import com.fenbetra.driver.activity.main.fragment.IndexFragment;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.task.OptionTask;
import com.fenbetra.driver.activity.common.CommonWebViewActivity;
import com.fenbetra.driver.activity.dialog.BankCardDialogActivity;
import com.fenbetra.driver.activity.more.IdeaActivity;
import com.fenbetra.driver.activity.more.MoreActivity;
import com.fenbetra.driver.activity.usercenter.AccountActivity;
import com.fenbetra.driver.activity.usercenter.CarSettingActivity;
import com.fenbetra.driver.activity.usercenter.IncomeWebViewActivity;
import com.fenbetra.driver.activity.usercenter.ShareWebViewActivity;
import com.fenbetra.driver.activity.usercenter.ModifyCardNumAndContacts;
import com.fenbetra.driver.bean.EvaluateTagEntity;
import com.fenbetra.driver.activity.dialog.OrderDemurralDialogActivity;
import com.fenbetra.driver.activity.order.OrderEndActivity;
import com.fenbetra.driver.activity.order.history.HistoryActivity;
import com.fenbetra.driver.activity.payout.PayoutDetailActivity;
import com.fenbetra.driver.activity.payout.PayoutListActivity;
import com.fenbetra.driver.activity.usercenter.OrderDetectionActivity;
import com.fenbetra.driver.service.DownloadService;

import history.OrderHistoryPage;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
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

/** The driver centre and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest extends BackendTestBase {

    /**
     * The account every test logs in as; the deactivation test also asks for a login code for it
     * once the account is closed.
     */
    private static final String MOBILE = "13800000000";

    /** Consents, logs in, opens the main screen and, from its title bar, the driver centre. */
    /** The driver centre as the main screen opens it (what the main screen itself does is MainScreenTest's). */
    private static UserCenterActivity centre() {
        // A bare intent is enough, but only after a login: the screen loads the driver's info with
        // the current session.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, new Intent()).setup().get();
        // Both the name and the account info come from answers, so the wait covers both before
        // callers read either.
        waitFor("the driver info", () -> centre.tvName.getText().length() > 0 && centre.accountInfo != null);
        return centre;
    }

    /** The same, having gone on duty first from the home tab when asked. */
    private static UserCenterActivity openCentre(boolean onDuty) {
        // The intent logIn returns is the one the login screen started, so the main screen opens
        // as it would after a real login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, consentAndLogIn()).setup().get();
        if (onDuty) {
            IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof IndexFragment).findFirst().get();
            click(home.btnServing);
            // The centre's screens read the option list and the stored system config, so the wait
            // covers going online and both of these before the centre opens.
            waitFor("going on duty and the config", () -> UserData.isOnline(main) && !new OptionTask(main).getOptionList().isEmpty()
                    && !PreferenceHelper.getString(main, "sys_config", "sys_config_json", "").isEmpty());
        }
        click(main.findViewById(R.id.nav_left_text));
        // Taking the started intent here keeps it out of the later next(centre) checks, which must
        // see only what the centre itself starts.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the driver info", () -> centre.tvName.getText().length() > 0 && centre.accountInfo != null);
        return centre;
    }

    /** Lets the answers still on their way land within the test that asked (a late "session ended" logs the app out). */
    @After
    public void drainAnswers() throws InterruptedException {
        // The sleep gives HTTP threads time to post their answers, and the idle then runs those
        // answers on the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A device with storage, its process listed; the consent given, then the driver logged in. */
    private static Intent consentAndLogIn() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.fenbetra.driver", Process.myPid(), null);
        // The process list holds this single entry under the app's package name.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(Robolectric.buildActivity(AgreementDialogActivity.class).setup().get().findViewById(R.id.tv_agree));
        // The consent screen's own launch is dropped, so the next started activity read during
        // login is the login screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return logIn(MOBILE);
    }

    private static String next(android.app.Activity from) {
        // Unlike the base class's next, nothing is checked: if no activity was started this throws
        // NullPointerException rather than failing an assertion.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void centreShowsDriverInfoAndOpensItsScreens() {
        UserCenterActivity centre = openCentre(true);
        // Name and plate are the backend's seed data, which the base class resets before each
        // test.
        assertEquals("张伟", centre.tvName.getText().toString());
        assertEquals("粤A12345", centre.tvCarNo.getText().toString());
        click(centre.tvOrderRecord);
        // Each click starts one activity and each next call takes it off the queue, so the order
        // of checks follows the order of clicks.
        assertEquals(HistoryActivity.class.getName(), next(centre));
        click(centre.tvHearOrder);
        assertEquals(OrderDetectionActivity.class.getName(), next(centre));
        click(centre.tvSuggest);
        assertEquals(IdeaActivity.class.getName(), next(centre));

        click(centre.tvBillDetail);
        // The bill-detail choice is a dialog whose list has two rows: the first opens the income
        // web page, the second the payout list.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        assertEquals(2, items.getChildCount());
        click(items.getChildAt(0));
        assertEquals(IncomeWebViewActivity.class.getName(), next(centre));
        // The dialog is opened again so the second row is picked from a new dialog.
        click(centre.tvBillDetail);
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items)).getChildAt(1));
        assertEquals(PayoutListActivity.class.getName(), next(centre));
    }

    @Test
    public void versionCheckDownloadsThePackageFromTheServer() {
        consentAndLogIn();
        UserCenterActivity centre = centre();
        click(centre.tvVersion);
        // The latest dialog may not be the update prompt yet, so the wait also requires its title
        // view.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The new version number is the one the backend reports; "检测到新版本" reads "new version
        // detected".
        assertEquals("检测到新版本9.9.0", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_left));
        Intent service = shadowOf(centre).getNextStartedService();
        // Other services may have been started first; the loop skips them. If the download service
        // was never started, getNextStartedService returns null and the loop throws.
        while (!service.getComponent().getClassName().equals(DownloadService.class.getName())) {
            service = shadowOf(centre).getNextStartedService();
        }
        // Only the port is compared: the download must come from the local backend.
        assertEquals(backend.port(), Uri.parse(service.getStringExtra("downloadUrl")).getPort());

        // The service is created and run by hand with flags 0 and start id 1, since Robolectric
        // does not run started services.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        File apk = new File(DownloadService.DOWNLOAD_DIR, "driver-9.9.0.apk");
        // The backend serves a 64 KiB package, so the file is complete at 65536 bytes.
        waitFor("the package", () -> apk.length() == 64 * 1024);
        waitFor("the installer", () -> {
            // The installer launch is recognised by the package-archive MIME type, not by a class.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });
    }

    /** Posts to the stand-in as the logged-in app does (its session cookie); returns the JSON answer. */
    private static JsonObject post(String path) throws Exception {
        // The request goes through a separate HttpURLConnection, so it never appears among the
        // app's own OkHttp calls.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod("POST");
        // The app's auth token is sent as the session cookie, so the backend answers for the
        // logged-in driver.
        c.setRequestProperty("Cookie", "JSESSIONID=" + ShareCarDriverApplication.getInstance().getAuthToken());
        // getInputStream throws on an HTTP error status, so a refused request fails the test with
        // an IOException.
        try (InputStream in = c.getInputStream()) {
            // The body is read as UTF-8 and must be a JSON object; any other JSON value makes
            // getAsJsonObject throw.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSet() throws Exception {
        consentAndLogIn();
        UserCenterActivity centre = centre();
        // a picked picture that is no longer there (decoded to null, as a device does): said so, and the next pick goes on
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(centre.ivHead);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_info_gallery));
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        // The gallery request is answered with a URI for a file that was never written.
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        // "文件不存在" reads "file does not exist".
        waitFor("the missing picture", () -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));

        click(centre.ivHead);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_info_gallery));
        Intent pick = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 300 x 200 JPEG is written so that decoding succeeds, even with invalid image
            // data disallowed.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String[] head = new String[1];
        // The upload is checked on the backend itself, polled until the driver's head picture URL
        // is no longer empty.
        waitFor("the new head picture", () -> {
            try {
                head[0] = post("/app/comm/custom!getSiJiInfo.do").get("headPicUrl").getAsString();
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so failures are rethrown
                // unchecked and end the wait.
                throw new RuntimeException(e);
            }
            return !head[0].isEmpty();
        });
        // The URL must point at the local backend's upload folder; on failure the message shows
        // the URL received.
        assertTrue(head[0], head[0].startsWith("http://127.0.0.1:" + backend.port() + "/uploadDest/txpic/"));
        HttpURLConnection image = (HttpURLConnection) new URL(head[0]).openConnection();
        // Fetching the picture proves the uploaded bytes are served, not just recorded.
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        consentAndLogIn();
        UserCenterActivity centre = centre();
        click(centre.tvLoginOut);
        waitFor("the login screen", () -> {
            // Each round advances the main looper clock by 100 ms, so work the logout posts with a
            // delay also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(centre).getNextStartedActivity();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // After logout the stored token is the empty string.
        assertEquals("", ShareCarDriverApplication.getInstance().getAuthToken());
    }

    @Test
    public void deactivationIsConfirmedThenClosesTheAccount() throws Exception {
        consentAndLogIn();
        UserCenterActivity centre = centre();
        // The token is kept to query the backend as the closed account after the app has cleared
        // it.
        String session = ShareCarDriverApplication.getInstance().getAuthToken();
        click(centre.tv_logOff);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // performClick without an idle, so the check that follows sees the calls just as the
        // confirmation sent them.
        confirm.findViewById(R.id.btn_confirm).performClick();
        // the session ends (isExit) once the account is closed: ended alongside, it could have the closing refused
        Dispatcher http = ApiClient.getInstance().client.dispatcher();
        // No call to the online-status URL may be running at the same time as the closing.
        assertTrue(http.runningCalls().stream().noneMatch(call -> call.request().url().toString().startsWith(ServerUrls.ONLINE_URL)));
        waitFor("the login screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(centre).getNextStartedActivity();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // The saved session is put back only so post sends it; the backend must now refuse it.
        ShareCarDriverApplication.getInstance().setAuthToken(session);
        // A status of -1 means the backend no longer accepts this session.
        assertEquals(-1, post("/app/comm/custom!getSiJiInfo.do").get("status").getAsInt());
        // Asking for a login code for the closed account is refused; "该账户已注销" reads "this account
        // has been closed".
        assertEquals("该账户已注销", post("/app/siji-login!getLoginIdfCode.do?mobile=" + MOBILE).get("msg").getAsString());
    }

    @Test
    public void accountShowsProfileAndTopBadReviewTags() {
        consentAndLogIn();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The grid must hold three tags and the empty-state label must read "recent bad reviews"
        // ("近期差评").
        waitFor("the review tags", () -> account.evaluateGrid.getAdapter().getCount() == 3
                && "近期差评".equals(((TextView) account.findViewById(R.id.text_empty_option)).getText().toString()));
        // the profile comes in its own answer
        waitFor("the profile", () -> "丰田凯美瑞".equals(text(account, R.id.text_car_model)));
        // The points value is the backend's seed data.
        assertEquals("120", text(account, R.id.text_jifen));
        EvaluateTagEntity top = (EvaluateTagEntity) account.evaluateGrid.getAdapter().getItem(0);
        // The first tag in the grid is checked, with its flag and its count of 3.
        assertEquals("绕路", top.getFlag());
        assertEquals(3, top.getTimes());
    }

    @Test
    public void carAmenitiesLoadAndEachToggleIsSaved() throws Exception {
        consentAndLogIn();
        CarSettingActivity cars = Robolectric.buildActivity(CarSettingActivity.class).setup().get();
        waitFor("the amenities", () -> cars.adapter != null);
        // The seed turns on amenities 0, 2 and 7 and leaves 9, the wifi row, off.
        assertTrue(cars.checkedStates[0] && cars.checkedStates[2] && cars.checkedStates[7] && !cars.checkedStates[9]);
        ListView list = cars.findViewById(R.id.listview);
        // getView builds row 9 directly; its toggle's change listener is what saves the choice.
        ToggleButton wifi = cars.adapter.getView(9, null, list).findViewById(R.id.InternetToggleButton);
        wifi.setChecked(true);
        waitFor("the saved amenities", () -> {
            try {
                // The backend stores the chosen amenities as one comma-joined string; after the
                // toggle, wifi is added at the end.
                return "纸巾,矿泉水,车载充电,wifi".equals(post("/app/comm/si-ji!getCarConfig.do").get("carConfig").getAsString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTheRest() {
        consentAndLogIn();
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        click(idea.findViewById(R.id.btn_submit));
        // An empty submission is refused before anything is sent: "feedback cannot be empty".
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        EditText text = idea.findViewById(R.id.edit_text);
        text.setText("导航偶尔卡顿!");
        // Text ending in an exclamation mark is not kept: the field is left empty rather than
        // trimmed.
        assertEquals("", text.getText().toString());
        text.setText("导航偶尔卡顿");
        click(idea.findViewById(R.id.btn_submit));
        waitFor("the thanks", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // After the thanks toast the screen closes itself.
        assertTrue(idea.isFinishing());
    }

    @Test
    public void bankCardIsCheckedConfirmedAndSaved() throws Exception {
        consentAndLogIn();
        ModifyCardNumAndContacts card = Robolectric.buildActivity(ModifyCardNumAndContacts.class).setup().get();
        ((EditText) card.findViewById(R.id.text_modify_card)).setText("62170000");
        ((EditText) card.findViewById(R.id.text_modify_name)).setText("王芳");
        ((EditText) card.findViewById(R.id.text_modify_phone)).setText("13600000000");
        click(card.findViewById(R.id.nav_right_text_button));
        // An 8-digit number is refused locally with "bank card number is wrong".
        assertEquals("银行卡号有误!", ShadowToast.getTextOfLatestToast());

        ((EditText) card.findViewById(R.id.text_modify_card)).setText("6217000010009876543");
        click(card.findViewById(R.id.nav_right_text_button));
        // A 19-digit number passes the check and opens a confirmation screen instead of saving at
        // once.
        Intent confirm = shadowOf(card).getNextStartedActivity();
        assertEquals(BankCardDialogActivity.class.getName(), confirm.getComponent().getClassName());
        BankCardDialogActivity dialog = Robolectric.buildActivity(BankCardDialogActivity.class, confirm).setup().get();
        // The number is shown in groups of four: 19 digits give 4+4+4+4+3.
        assertEquals("6217 0000 1000 9876 543", dialog.bankCardText.getText().toString());
        click(dialog.confirmButton);
        // Confirming closes both the confirmation and the edit screen once the save has been
        // answered.
        waitFor("both screens closed", () -> dialog.isFinishing() && card.isFinishing());
    }

    @Test
    public void morePageShowsStatesChecksUpdatesAndLogsOut() {
        consentAndLogIn();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) more.findViewById(R.id.text_version)).getText().toString());
        assertEquals("2G", ((TextView) more.findViewById(R.id.network_status)).getText().toString());
        // The broadcast is sent, then the idle delivers it to the screen's receiver; "定位成功" reads
        // "location found".
        more.sendBroadcast(new Intent("GPS_LOCATION_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位成功", ((TextView) more.findViewById(R.id.GPS_status)).getText().toString());
        // The dot appears only after the activity-flag answer arrives.
        waitFor("the activity flag", () -> more.findViewById(R.id.image_dot_marking).getVisibility() == View.VISIBLE);

        click(more.findViewById(R.id.update_field));
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        // The update prompt is closed with its right button before logout is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        click(more.findViewById(R.id.logout));
        waitFor("the token cleared", () -> ShareCarDriverApplication.getInstance().getAuthToken().isEmpty());
    }

    @Test
    public void logoutGoesOnWhileTracingIsStillStarting() {
        consentAndLogIn();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        TraceManager.starting = true; // a start asked for, its answer not in yet
        try {
            click(more.findViewById(R.id.logout));
            waitFor("the token cleared", () -> ShareCarDriverApplication.getInstance().getAuthToken().isEmpty());
        } finally {
            // The flag is static, so it is reset even on failure to keep it out of later tests.
            TraceManager.starting = false;
        }
    }

    @Test
    public void withdrawalAsksForTheSignatureThenAppliesWithinTheBalance() throws Exception {
        consentAndLogIn();
        PayoutListActivity list = Robolectric.buildActivity(PayoutListActivity.class).setup().get();
        waitFor("the list and the balance", () -> list.dataList.size() == 2 && list.payoutMoney != null);
        // The hint shows the balance from the backend: 356.5 available.
        assertEquals("可提现金额356.5元", list.tvAmount.getHint().toString());
        // Four seconds of main-looper time pass before the list opens the signature screen for a
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowActivity.IntentForResult sign = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PayoutDetailActivity.class.getName(), sign.intent.getComponent().getClassName());

        PayoutDetailActivity detail = Robolectric.buildActivity(PayoutDetailActivity.class, sign.intent).setup().get();
        View pad = detail.findViewById(R.id.signatrue_view);
        // The pad is laid out at 400 x 200 so the touches fall inside it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 200);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // One stroke, from (20, 20) to (300, 150), over 20 ms.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 150, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 150, 0));
        // the signature can't be written (a file where the cache folder should be): said so, nothing sent
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        assertTrue(cache.delete() && cache.createNewFile());
        click(detail.findViewById(R.id.bt_confirm));
        // Saving the signature failed, so the same "file does not exist" toast appears.
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        // The directory is restored, so the second confirm saves.
        assertTrue(cache.delete() && cache.mkdir());
        click(detail.findViewById(R.id.bt_confirm));
        waitFor("the signature saved", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The list gets the signature screen's result by hand, as Robolectric does not pass it
        // back.
        shadowOf(list).receiveResult(sign.intent, Activity.RESULT_OK, null);
        waitFor("the signed application", () -> list.canSubmit);
        // A lone "." is read as an amount of zero: "amount is 0".
        list.tvAmount.setText(".");
        click(list.findViewById(R.id.tv_submit));
        // showedToast matches any toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("提现金额为0"));
        // 500 is above the 356.5 balance, so the backend refuses it: "amount exceeds what can be
        // withdrawn".
        list.tvAmount.setText("500");
        click(list.findViewById(R.id.tv_submit));
        waitFor("the refusal", () -> "提现金额超出可提现金额".equals(ShadowToast.getTextOfLatestToast()));
        list.tvAmount.setText("100");
        click(list.findViewById(R.id.tv_submit));
        waitFor("the new application", () -> list.dataList.size() == 3 && !list.canSubmit);
        // The balance drops by the 100 applied for: 356.5 - 100 = 256.5.
        assertEquals("可提现金额256.5元", list.tvAmount.getHint().toString());
    }

    @Test
    public void alipayBindingIsNotAuthorised() throws Exception {
        consentAndLogIn();
        PayoutListActivity list = Robolectric.buildActivity(PayoutListActivity.class).setup().get();
        waitFor("the balance", () -> list.payoutMoney != null);
        click(list.findViewById(R.id.iv_head));
        // Confirming the dialog asks to bind the payment account.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // One second lets the binding's answer arrive before the main looper runs it.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("授权成功", ShadowToast.getTextOfLatestToast());
        // The backend still reports the account as unbound.
        assertEquals(0, post("/dapp/minibus/drawCash/ktxInfo").getAsJsonObject("data").getAsJsonObject("ktxInfo").get("isBind").getAsInt());
        // The prompt to tap the head picture to bind remains.
        assertEquals("请点击头像绑定支付宝", list.tvDesc.getText().toString());
    }

    private static View boundRow(OrderHistoryPage page, int position) {
        // A fresh holder is created and bound for the position, so rows can be read without laying
        // out the list.
        ListAdapter2.ItemViewHolder row = page.adapter.createViewHolder(page.recyclerView, page.adapter.getItemViewType(position));
        page.adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void historyByMonthOpensTheOrderEndWithObjectionAndPricing() throws Exception {
        UserCenterActivity centre = openCentre(true);
        click(centre.tvOrderRecord);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        // This month's seed holds two finished orders.
        waitFor("this month's finished orders", () -> history.firstFragment.items.size() == 2);
        click(history.findViewById(R.id.nav_right_text_button));
        // The wheel is moved one month back before confirming.
        history.monthWheel.setCurrentItem(history.monthWheel.getCurrentItem() - 1);
        click(history.confirmButton);
        // Last month has no orders: the list is empty and the empty-state layout is shown.
        waitFor("last month's orders", () -> history.firstFragment.items.isEmpty()
                && history.firstFragment.nullSwipeRefreshLayout.getVisibility() == View.VISIBLE);
        click(history.findViewById(R.id.nav_right_text_button));
        click(history.confirmButton);
        // Confirming the picker a second time brings back this month's two orders.
        waitFor("this month again", () -> history.firstFragment.items.size() == 2);

        click(history.tvTab2);
        // The second tab lists the one cancelled order.
        waitFor("the cancelled order", () -> history.secondFragment.items.size() == 1);
        click(history.tvTab1);
        waitFor("the first tab", () -> history.firstFragment.items.size() == 2);
        // the seeded trip's fee as the end of a trip computes it: 15 + (6.3 - 3) km x 3 + 40 min x 0.5, no surcharge
        View first = boundRow(history.firstFragment, 0);
        assertEquals("订单金额44.9元", text(first, R.id.tv_estimate));
        // With no surcharge, the fare view is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.tv_fare).getVisibility());

        click(first);
        Intent end = shadowOf(history).getNextStartedActivity();
        // The first row is order 1008.
        assertEquals("1008", end.getStringExtra("orderId"));
        OrderEndActivity orderEnd = Robolectric.buildActivity(OrderEndActivity.class, end).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the order details", () -> "ZC202400008".equals(((TextView) orderEnd.findViewById(R.id.text_order_code)).getText().toString()));
        // The end screen shows the same 44.9 with two decimals.
        assertEquals("44.90元", text(orderEnd, R.id.text_fee_order_money));
        click(orderEnd.findViewById(R.id.text_order_valuation_rule));
        // The pricing page is the driver pricing URL with the order id as a query parameter.
        assertEquals(ServerUrls.DRIVER_PRICING_URL + "?orderId=1008", shadowOf(orderEnd).getNextStartedActivity().getStringExtra("url"));

        // first with no reason picked (the app sends optionCode null): refused, the order is not held
        for (int tag : new int[]{-1, 1}) {
            click(orderEnd.findViewById(R.id.btn_order_demurral));
            ShadowActivity.IntentForResult objection = shadowOf(orderEnd).getNextStartedActivityForResult();
            OrderDemurralDialogActivity tags = Robolectric.buildActivity(OrderDemurralDialogActivity.class, objection.intent).setup().get();
            if (tag >= 0) {
                ((GridView) tags.findViewById(R.id.gridview_order_demurral_tag)).performItemClick(null, tag, tag);
            }
            click(tags.findViewById(R.id.btn_order_demurral_confirm));
            // The dialog's result intent is handed back to the order screen by hand.
            shadowOf(orderEnd).receiveResult(objection.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
            Dispatcher http = ApiClient.getInstance().client.dispatcher();
            // The wait ends only when the HTTP dispatcher has nothing running and nothing queued.
            waitFor("the objection's answer", () -> http.runningCallsCount() + http.queuedCallsCount() == 0);
            // The first order's exStatus is read from the backend: 0 after the refused objection,
            // 1 after the one with a reason.
            assertEquals(tag < 0 ? 0 : 1, post("/app/driverapp/history-order!list.do?orderType=1&historyDate=" + history.yearMonth)
                    .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("exStatus").getAsInt());
        }
        // The list is reloaded so the row shows the changed status.
        history.firstFragment.loadFirstPage();
        waitFor("the order held for review", () -> history.firstFragment.items.size() == 2
                && ((TextView) boundRow(history.firstFragment, 0).findViewById(R.id.tv_status)).getText().toString().equals("审核中"));
    }

    @Test
    public void webPagesSendTheTokenDialAndAnswerTheirBridge() throws Exception {
        consentAndLogIn();
        // The safe token is the value the web pages must send as their appToken header.
        ShareCarDriverApplication.getInstance().setSafeToken("safe-1");
        Intent guide = new Intent().putExtra("url", ServerUrls.SERVICE_GUIDE_URL).putExtra("title", "司机服务手册");
        CommonWebViewActivity common = Robolectric.buildActivity(CommonWebViewActivity.class, guide).setup().get();
        WebView view = common.findViewById(R.id.wv_webview);
        assertEquals(ServerUrls.SERVICE_GUIDE_URL, shadowOf(view).getLastLoadedUrl());
        assertEquals("safe-1", shadowOf(view).getLastAdditionalHttpHeaders().get("appToken"));
        // A tel: link is not loaded in the page but opened as its own intent with the number as
        // data.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:02012345678");
        assertEquals("tel:02012345678", shadowOf(common).getNextStartedActivity().getDataString());
        ((CommonWebViewActivity) shadowOf(view).getJavascriptInterface("ihcdwv")).closePage();
        assertTrue(common.isFinishing());

        IncomeWebViewActivity income = Robolectric.buildActivity(IncomeWebViewActivity.class,
                new Intent().putExtra("url", ServerUrls.WEEKLY_INCOME_URL)).setup().get();
        WebView incomeView = income.findViewById(R.id.income_webview);
        assertEquals(ServerUrls.WEEKLY_INCOME_URL, shadowOf(incomeView).getLastLoadedUrl());
        // Loading the withdrawal page on the API host opens the payout list screen instead.
        shadowOf(incomeView).getWebViewClient().shouldOverrideUrlLoading(incomeView, ServerUrls.getApiHost() + "/bill/driverbill/goTiXian.shtml");
        assertEquals(PayoutListActivity.class.getName(), next(income));

        ShareWebViewActivity share = Robolectric.buildActivity(ShareWebViewActivity.class,
                new Intent().putExtra("url", ServerUrls.INVITE_JOIN_URL)).setup().get();
        WebView shareView = share.findViewById(R.id.income_webview);
        Object bridge = shadowOf(shareView).getJavascriptInterface("ihcdwv");
        // The bridge is called by reflection because its class is not imported here.
        bridge.getClass().getMethod("wechatFriend", String.class, String.class, String.class).invoke(bridge, "邀请加入", "一起来开车", ServerUrls.INVITE_JOIN_URL);
        // The share cannot go ahead, so the toast reads "chat app not installed, please install it
        // first".
        assertEquals("您未安装微信，请先安装。", ShadowToast.getTextOfLatestToast());
    }

    private static String text(android.app.Activity activity, int id) {
        // Overload of the base class's text(View, int) for reading from an activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listeningCheckPassesNetworkGpsStatusAndTheTestPush() {
        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // GPS is on while the centre opens, then turned off before the check screen is built.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        UserCenterActivity centre = openCentre(true);
        click(centre.tvHearOrder);
        Intent check = shadowOf(centre).getNextStartedActivity();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        OrderDetectionActivity gpsOff = Robolectric.buildActivity(OrderDetectionActivity.class, check).setup().get();
        // Three seconds of main-looper time let the check screen's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("正常", text(gpsOff, R.id.tv_network_status));
        // Network reads "normal" ("正常") and location reads "abnormal" ("异常").
        assertEquals("异常", text(gpsOff, R.id.tv_location_status));
        assertTrue(gpsOff.tvLocationResult.isShown() && !gpsOff.tvNetworkErrorText.isShown());

        // without network only the network-error part shows, in place of the check rows
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is removed so the next screen sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        OrderDetectionActivity offline = Robolectric.buildActivity(OrderDetectionActivity.class, check).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(offline.tvNetworkErrorText.isShown() && !offline.tvNetworkStatus.isShown());
        // The saved network is put back so the remaining checks run online.
        shadowOf(cm).setActiveNetworkInfo(network);

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OrderDetectionActivity detection = Robolectric.buildActivity(OrderDetectionActivity.class, check).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The push check needs an answer from the backend, so it is waited for.
        waitFor("the push check", () -> text(detection, R.id.tv_driver_push_result).contains("正常"));
        assertTrue(text(detection, R.id.tv_driver_status_result).startsWith("司机出车状态：正常"));
        waitFor("the test push", () -> {
            // Each round advances the main looper clock by 200 ms, until the test push is reported
            // received.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "获取推送结果：正常".equals(text(detection, R.id.tv_push_accept_result));
        });
        assertEquals("正常", text(detection, R.id.tv_driver_status));
    }
}
