/*
 * Shows, inside a WebView, the page named by the launching intent's "url" extra, and lets the page
 * call back into the app. onCreate builds an appToken header and configures the WebView. loadPage
 * then checks airplane mode and network state, wires the page clients, sets a JSESSIONID cookie
 * for the API host and loads the URL. Requests whose host matches the API host carry the token
 * header, and other hosts load without it. A JavaScript bridge lets the page close the screen, go
 * back and share to WeChat, and destroying the screen broadcasts a refresh of unread
 * notifications.
 */
package com.fenbetra.driver.activity.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;

import ui.LoadingDialog;
import app.util.WeChatShareUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.config2.ServerUrls;

public class ShareWebViewActivity extends Activity {
    public static final String TAG=ShareWebViewActivity.class.getSimpleName();
    public String url;
    public WebView webView;
    public ConnectivityManager connectivityManager;
    /**
     * Extra request headers, sent only to URLs whose host matches the API host.
     */
    public Map<String,String> headers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_webview);
        url=getIntent().getStringExtra("url");

        headers = new HashMap<>();
        headers.put("appToken", ShareCarDriverApplication.getInstance().getSafeToken());

        // initWebSettings assigns webView, so it has to run before loadPage uses it.
        initWebSettings();
        loadPage();
    }

    private void loadPage() {

        connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 检测本机飞行模式
        if (isAirplaneModeOn(this)) {
            // The dialog's button finishes the activity; the code below still wires and loads the
            // page behind the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("连接失败")
                    .setMessage("您的手机正处于飞行模式！")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ShareWebViewActivity.this.finish();
                                }
                            }).show();

        } else {
            // 检测网络连接情况
            if (connectivityManager.getActiveNetworkInfo() != null
                    && !connectivityManager.getActiveNetworkInfo()
                    .isAvailable()) {
                // This dialog appears only when an active network exists but reports itself
                // unavailable; with no active network at all, getActiveNetworkInfo returns null
                // and no dialog is shown.
                new AlertDialog.Builder(this)
                        .setTitle("连接失败")
                        .setMessage("抱歉，您的网络不稳定")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        ShareWebViewActivity.this.finish();
                                    }
                                }).show();
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each page start shows a loading dialog and each page finish dismisses it.
                LoadingDialog.dismissCurrent();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingDialog.showLoading(ShareWebViewActivity.this, "正在加载", true, true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Before every in-page navigation, the session cookie is set again for the API
                // host.
                saveCookies(ShareWebViewActivity.this, getHost2());
                // 除 sinaweibo 链接外，都带上请求头在本页加载
                if (!url.startsWith("sinaweibo")) {
                    if (isServerUrl(url)) {
                        view.loadUrl(url,headers);
                    } else {
                        view.loadUrl(url);
                    }
                }

                // Returning true tells the WebView that the navigation is handled here, so
                // sinaweibo links, which are skipped above, are never loaded.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // The cookie is set before the first load so that the initial request to the API host
        // carries it.
        setSessionCookie(this, getServerHost());

        if (isServerUrl(this.url)) {
            webView.loadUrl(this.url,headers);
        } else {
            webView.loadUrl(this.url);
        }

        //绑定js接口
        webView.addJavascriptInterface(new JsBridge(), "ihcdwv");
    }

    private void initWebSettings() {
        webView = (WebView) this.findViewById(R.id.income_webview);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript must stay enabled for the bridge that loadPage adds.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);// 保存表单数据
        webView.getSettings().setSupportZoom(false);// 设置是否支持变焦。
        webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setHorizontalScrollBarEnabled(false);// 是否显示滚动条
        webView.setHorizontalScrollbarOverlay(false);// 滚动条是否覆盖在页面上
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 移除系统自带的 JS 接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");

        }

        // From API 21 on, HTTP content inside an HTTPS page is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Methods exposed to page JavaScript under the name given in loadPage; the WebView calls them
     * on a background thread, not the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void close(){
            ShareWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void onBack(){
            // Injects a back key press, which reaches onKeyDown and either steps back in the web
            // history or falls through to default handling; sendKeyDownUpSync blocks until the key
            // is handled and must not run on the main thread.
            android.app.Instrumentation inst = new android.app.Instrumentation();
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        }

        @JavascriptInterface
        public void driverBehavior(String orderId, String driverBehaviorId, String policyId, String vehicleId){
        }

        @JavascriptInterface
        public void wechatFriend(String title, String summary, String link){
            WeChatShareUtil.shareWebpage(title, summary, link, 0,ShareWebViewActivity.this);
        }

        @JavascriptInterface
        public void wechatFriendCircle(String title, String summary, String link){
            // Same as wechatFriend, except that the fourth argument passed to WeChatShareUtil is 1
            // instead of 0.
            WeChatShareUtil.shareWebpage(title, summary, link, 1,ShareWebViewActivity.this);
        }
    }

    public static String getHost2() {
        return getServerHost();
    }

    /**
     * Compares the URL's host with the API host, ignoring case. A malformed URL or one without a
     * host gives false. If the API host cannot be parsed, getServerHost returns an empty string,
     * which no non-empty host equals.
     */
    private static boolean isServerUrl(String target) {
        try {
            String host = new URL(target).getHost();
            String serverHost = getServerHost();
            return host != null && !host.isEmpty() && host.equalsIgnoreCase(serverHost);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Host part of ServerUrls.getApiHost(); any parse failure yields an empty string instead of an
     * exception.
     */
    public static String getServerHost() {
        try {
            URL url = new URL(ServerUrls.getApiHost());
            return url.getHost();
        } catch (Exception e) {
            return "";
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sent on every destroy, whether the page closed itself or the user backed out.
        sendBroadcast(new Intent("refresh_notify_unread"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here: the loading dialog is dismissed
        // and, if the WebView has history, it goes back instead of closing. Otherwise, and for
        // repeats, the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            LoadingDialog.dismissCurrent();
            if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void saveCookies(Context context, String url) {
        setSessionCookie(context, url);

    }

    /**
     * Sets JSESSIONID to the app's auth token for the given host and syncs the cookie store so the
     * WebView sees the cookie.
     */
    public static void setSessionCookie(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.setCookie(url, "JSESSIONID=" + ShareCarDriverApplication.getInstance().getAuthToken());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 判断飞行模式是否开启
     *
     * @param context
     * @return
     */
    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting counts as off because the default passed here is 0.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }
}
