/*
 * Shows a server-supplied page in a WebView, carrying the app session in as a cookie and an
 * "appToken" request header. onCreate reads the "url" extra and builds the header map. It then
 * calls initUI, which configures the WebView, and initData, which checks connectivity, installs
 * the clients, sets the cookie, loads the page and exposes JsBridge; initUI must run first because
 * initData uses webView. Link clicks pass through shouldOverrideUrlLoading: two payout paths open
 * PayoutListActivity, and every other URL is reloaded with the cookie refreshed. File uploads park
 * a pending callback in one of two fields, and onActivityResult answers it and clears it.
 */
package com.fenbetra.driver.activity.usercenter;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.activity.payout.PayoutListActivity;

import ui.LoadingDialog;
import app.util.AppLogger;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.config2.ServerUrls;

public class IncomeWebViewActivity extends BaseHttpActivity {
    public static String getServerHost() {
        return parseServerHost();
    }

    public static void applySessionCookie(Context ctx, String url) { IncomeWebViewActivity.setSessionCookie(ctx, url); }

    /**
     * Returns only the host part of the API base URL, so a base URL whose host is h yields h. If
     * the URL cannot be parsed it returns "", which isServerUrl treats as "no match".
     */
    public static String parseServerHost() {
        try {
            URL u = new URL(ServerUrls.getApiHost());
            return u.getHost();
        } catch(Exception ex) {
        }
        return "";
    }

    public static final String TAG = IncomeWebViewActivity.class.getSimpleName();

    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    public static final int LOLLIPOP_CHOOSER_REQUEST_CODE = 100;

    /**
     * Callback used by the older openFileChooser variants, answered and cleared in the
     * pre-Lollipop branch of onActivityResult.
     */
    public ValueCallback<Uri> uploadMessage;

    /**
     * Callback from onShowFileChooser on Lollipop and later. Each field holds at most one pending
     * request.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public WebView webView;
    
    public ConnectivityManager connManager;

    public String url;

    /**
     * Filled in onCreate with "appToken" and sent only to URLs whose host matches the API host.
     */
    public Map<String, String> extraHeaders;

    public static Map<String, String> getExtraHeaders(IncomeWebViewActivity activity) {
        return activity.extraHeaders;
    }

    /**
     * Compares hosts case-insensitively. A null target, a URL with no host (such as a relative
     * path) or an unparsable API host all return false, so headers are withheld in those cases.
     */
    private static boolean isServerUrl(String target) {
        String host = parseServerHost();
        if (target == null || host.length() == 0) {
            return false;
        }
        try {
            String targetHost = Uri.parse(target).getHost();
            return targetHost != null && targetHost.equalsIgnoreCase(host);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Headers go out only with loads of the API host; loads of any other host use plain loadUrl,
     * so the token header is not sent there.
     */
    private static void loadWithHeaders(WebView view, String target, Map<String, String> headers) {
        if (isServerUrl(target)) {
            view.loadUrl(target, headers);
        } else {
            view.loadUrl(target);
        }
    }

    public static void setSessionCookie(Context ctx, String serverHost) {
        // Hand the app's session id to the WebView as a cookie
        CookieSyncManager.createInstance(ctx);
        // createInstance must run before CookieSyncManager.getInstance() below, which throws if no
        // instance was created. The cookie value is "JSESSIONID=" followed by the app's auth
        // token, stored for the given host.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String sid = "JSESSIONID=" + ShareCarDriverApplication.getInstance().getAuthToken();
        cookieManager.setCookie(serverHost, sid);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Methods callable from page scripts through the name registered at the end of initData. The
     * WebView invokes them on a background thread, not the UI thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void close() {
            IncomeWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void driverBehavior(String page, String tag, String eventId, String param) {
        }

        @JavascriptInterface
        public void onBack() {
            // Simulates a hardware back press, which reaches onKeyDown, so web history is stepped
            // back before the activity closes. sendKeyDownUpSync cannot run on the main thread;
            // here it runs on the bridge thread.
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        }
    }

    private void initData() {
        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Neither dialog stops the rest of initData. The WebView is still set up and loaded behind
        // it, and only the button closes the activity.
        if (isAirplaneModeOn(this))//飞行模式下
        {
            new AlertDialog.Builder(this).setTitle("连接失败").setMessage("您的手机正处于飞行模式！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IncomeWebViewActivity.this.finish();
                        }
                    }).show();
        }else {//非飞行模式
            // getActiveNetworkInfo returns null when no network is active, hence the null check
            // before isAvailable.
            if (connManager.getActiveNetworkInfo()==null||!connManager.getActiveNetworkInfo().isAvailable())
            {
                new AlertDialog.Builder(this).setTitle("连接失败").setMessage("抱歉，您的网络不稳定")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IncomeWebViewActivity.this.finish();
                            }
                        }).show();
            }
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.dismissCurrent();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at every page start and dismissed at finish, or when back is pressed in
                // onKeyDown.
                LoadingDialog.showLoading(IncomeWebViewActivity.this, "正在加载", true,
                        true);
            }

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Both payout paths are matched as substrings anywhere in the URL and handled
				// natively. Returning true cancels the WebView's own navigation.
				if (url.contains("/bill/driverbill/goTiXian.shtml")) {
					Intent intent = new Intent(getActivity(),
							PayoutListActivity.class);
					startActivity(intent);
                    return true;
				}else if(url.contains("/sijitx/apply/index.shtml")){
                    Intent intent = new Intent(getActivity(),
                            PayoutListActivity.class);
                    startActivity(intent);
                    return true;
				}else{
					// Every other link is loaded manually so the cookie is refreshed and the
					// header reattached. Returning true stops the WebView's default load, which
					// would carry no extra headers.
					IncomeWebViewActivity.applySessionCookie(IncomeWebViewActivity.this, getServerHost());
                    AppLogger.logError(TAG, "url222222222222222222=====" + url);
					loadWithHeaders(view, url, getExtraHeaders(IncomeWebViewActivity.this));
					return true;
				}
			}
        });

        webView.setWebChromeClient(new WebChromeClient(){
        	
        	@Override
        	public void onReceivedTitle(WebView view, String title) {
        		super.onReceivedTitle(view, title);
        	}
        	
        	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
        		
        		// A previous unanswered request is answered with null so it is not left pending
        		// when the new callback replaces it.
        		if (uploadMessageAboveL != null) { // For Android 5.0
					uploadMessageAboveL.onReceiveValue(null);
					uploadMessageAboveL = null;
				}
				uploadMessageAboveL = filePathCallback;
				Intent intent = fileChooserParams.createIntent();
				try {
					startActivityForResult(intent, LOLLIPOP_CHOOSER_REQUEST_CODE);
				} catch (ActivityNotFoundException e) {
					// With no app to handle the intent, the callback is dropped and false is
					// returned, telling the WebView this callback will not be invoked.
					uploadMessageAboveL = null;
					Toast.makeText(getBaseContext(),
							"Cannot Open File Chooser", Toast.LENGTH_LONG)
							.show();
					return false;
				}
				return true;
			}
        	
        	// File chooser callbacks of WebViews that predate onShowFileChooser
        	public void openFileChooser( ValueCallback<Uri> uploadMsg ) {
        		uploadMessage = uploadMsg;
        		Intent i = new Intent( Intent.ACTION_GET_CONTENT );
        		i.addCategory( Intent.CATEGORY_OPENABLE );
        		i.setType( "image/*" );
        		startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILE_CHOOSER_REQUEST_CODE );
        	}
    		
    		// Unlike the other two variants, which limit the picker to images, this one ignores
    		// acceptType and allows any type.
    		public void openFileChooser(ValueCallback uploadMsg, String acceptType ) {
    			uploadMessage = uploadMsg;
    			Intent i = new Intent( Intent.ACTION_GET_CONTENT);
    			i.addCategory( Intent.CATEGORY_OPENABLE);
    			i.setType("*/*"); 
    			startActivityForResult(Intent.createChooser( i, "File Browser" ), FILE_CHOOSER_REQUEST_CODE ); 
    		}
    		
    		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    			uploadMessage = uploadMsg;
    			Intent i = new Intent( Intent.ACTION_GET_CONTENT);
    			i.addCategory( Intent.CATEGORY_OPENABLE);
    			i.setType("image/*"); 
    			startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILE_CHOOSER_REQUEST_CODE );
    		} 
    		
        }); 
        
        setSessionCookie(this, parseServerHost());

        AppLogger.logError(TAG, "url11111111111111=====" + url);
        loadWithHeaders(webView, url, extraHeaders);
        // Makes JsBridge reachable from page scripts under this name.
        webView.addJavascriptInterface(new JsBridge(), "ihcdwv");
    }

    /**
     * Reads the global setting; 1 means on, and a missing value defaults to 0 (off).
     */
    public static boolean isAirplaneModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    private void initUI() {
        webView = (WebView) findViewById(R.id.income_webview);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(false);
        
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        // Below API 17 these built-in bridge objects are removed so page scripts cannot reach
        // them.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP subresources on HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * The branch is chosen by SDK level, matching which chooser callback was used. Each callback
     * is cleared after one answer so a later result cannot reach it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    		if (requestCode == LOLLIPOP_CHOOSER_REQUEST_CODE) {
                if (null == uploadMessageAboveL) return;
                // parseResult yields null on cancel, which tells the page that no file was picked.
                uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessageAboveL = null;
            }
		}else {
			if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
				if (null == uploadMessage) return;
				// A cancelled pick or missing intent is reported as null.
				Uri result = intent == null || resultCode != RESULT_OK ? null
						: intent.getData();
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_webview);
        this.url = getIntent().getStringExtra("url");

        // Must exist before initData, whose first load passes these headers.
        this.extraHeaders = new HashMap<String, String>();
        this.extraHeaders.put("appToken", ShareCarDriverApplication.getInstance().getSafeToken());

        initUI();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled. If the WebView has history it steps
        // back and consumes the key; otherwise default handling runs and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	LoadingDialog.dismissCurrent();
            if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
