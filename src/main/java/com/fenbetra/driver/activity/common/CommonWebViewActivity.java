/*
 * Shows a URL passed in the launching intent's extras in a WebView, attaching an "appToken" header
 * to the first load and to later in-page navigations whose host matches that URL. onCreate reads
 * the extras, builds the header map and sets up the title bar, then initData configures the
 * WebView, installs its two client callbacks and starts the load. Back navigation, from the title
 * bar and the system key, walks WebView history before closing. Page file pickers go through
 * startActivityForResult, with the pending callback held in uploadMessage or uploadMessageAboveL
 * until onActivityResult answers it.
 */
package com.fenbetra.driver.activity.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import app.util.AppLogger;
import app.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：通用H5页面显示界面<br>
 */
public class CommonWebViewActivity extends BaseUiActivity {
    public static final String TAG = "CommonWebViewActivity";
    /**
     * Holds only "appToken"; it is built in onCreate before initData uses it for the first load
     * and for same-host navigations.
     */
    public Map<String, String> headers;
    public WebView webView;
    public String title;
    public String url;
    /**
     * Only the presence of this extra matters (containsKey), not its value; when present, the
     * page's own title drives the center title.
     */
    public static final String FROM_NOW_KEY = "from_now";
    public boolean fromNow = false;
    /**
     * Request code for the openFileChooser paths; its result is read only in the below-Lollipop
     * branch of onActivityResult.
     */
    public final static int REQUEST_FILE_CHOOSER = 1;
    /**
     * Single-Uri callback from openFileChooser; cleared after one value is delivered.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Uri-array callback from onShowFileChooser; at most one is pending at a time.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public final static int FILE_CHOOSER_LOLLIPOP_REQUEST = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
        Bundle extras = getIntent().getExtras();
        // Placeholder title kept when there are no extras and, in fromNow mode, until
        // onReceivedTitle replaces it; without fromNow a missing "title" extra makes it null.
        title = "正在读取";
        if (extras != null) {
            fromNow = extras.containsKey(FROM_NOW_KEY);
            url = extras.getString("url");
            AppLogger.logInfo(TAG, "url:" + url);
            if (!fromNow) {
                title = extras.getString("title");
            }
        }
        headers = new HashMap<String, String>();
        // The token is read once here, so a token changed later is not picked up by this screen.
        headers.put("appToken", ShareCarDriverApplication.getInstance().getSafeToken());
        // Must run after fromNow and title are set, since both decide what the title bar shows.
        setupTitleBar();
        initData();

    }

    private void setupTitleBar()
    {
        setBackNavigation(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through page history first and closes the screen only when there is
                // none left.
                if (getWebView(CommonWebViewActivity.this).canGoBack()) {
                    getWebView(CommonWebViewActivity.this).goBack();
                } else {
                    finish();
                }
            }
        });

        // In fromNow mode the center title gets a fixed width of 200dp, converted to pixels for
        // this display.
        if (fromNow) {
            mCenterTitle.getLayoutParams().width = DensityUtil.dip2px(this, 200.0F);
        }
    }


    @SuppressLint("JavascriptInterface")
    private void initData() {
        /** 创建网页视图并设置视图参数 */

        webView = (WebView) this.findViewById(R.id.wv_webview);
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
        // On API 19 and up images load with the page; below that they stay off until
        // onPageFinished enables them.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        // Below API 17 the bridge objects with these names are dropped so page script cannot reach
        // them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        // On API 21 and up, HTTP subresources are not loaded into an HTTPS page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //添加网页视图的回调类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns image loading on after the first finished page on older API levels; once
                // on it stays on.
                if (!getWebView(CommonWebViewActivity.this).getSettings().getLoadsImagesAutomatically()) {
                    getWebView(CommonWebViewActivity.this).getSettings().setLoadsImagesAutomatically(true);
                }
                // Pairs with showLoadingMessage in onPageStarted, so each page load shows and then
                // hides the loading indicator.
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingMessage("正在加载...");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // tel: links go to the system through ACTION_VIEW; if no app handles them, only a
                // log line is written.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppLogger.logInfo(TAG, "no activity for tel link");
                    }
                } else if (isSameHost(url)) {
                    webView.loadUrl(url, getHeaders(CommonWebViewActivity.this));
                } else {
                    webView.loadUrl(url);
                }
                // Returning true on every path means the WebView never loads a URL itself; each
                // case above loads or dispatches it explicitly.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String ttl) {
                super.onReceivedTitle(view, ttl);
                // Only fromNow screens follow the page title; otherwise the title from the extras
                // stays.
                if (isFromNow(CommonWebViewActivity.this)) {
                    CommonWebViewActivity.updateTitle(CommonWebViewActivity.this, ttl);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Answers any earlier pending callback with null before replacing it, so no
                // earlier request is left unanswered.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILE_CHOOSER_LOLLIPOP_REQUEST);
                } catch (ActivityNotFoundException e) {
                    // When no activity can pick files, the callback is dropped and false tells the
                    // WebView no result will come.
                    uploadMessageAboveL = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            // This overload and the next two carry no @Override; each stores the single-Uri
            // callback and opens a chooser under REQUEST_FILE_CHOOSER.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                setUploadMessage(CommonWebViewActivity.this, uploadMsg);
                Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                chooserIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(chooserIntent, "File Chooser"), REQUEST_FILE_CHOOSER);

            }

            // Unlike the other two overloads this one accepts any MIME type; acceptType is
            // ignored.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                setUploadMessage(CommonWebViewActivity.this, uploadMsg);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);

            }

            // acceptType and capture are ignored; only images are offered.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                setUploadMessage(CommonWebViewActivity.this, uploadMsg);
                Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                chooserIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(chooserIntent, "File Chooser"), REQUEST_FILE_CHOOSER);

            }
        });
        // The first load carries the header map; later loads get it only through
        // shouldOverrideUrlLoading.
        webView.loadUrl(url, headers);
        // Exposes this activity to page script as "ihcdwv"; on API 17 and up only
        // @JavascriptInterface methods such as closePage are callable.
        webView.addJavascriptInterface(CommonWebViewActivity.this, "ihcdwv");
    }

    /**
     * Lets page script close the screen.
     */
    @JavascriptInterface
    public void closePage() {
        finish();
    }

    /**
     * Returns false when either URL is null or the starting URL has no host; otherwise compares
     * hosts ignoring case.
     */
    private boolean isSameHost(String link) {
        if (url == null || link == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The SDK level, not the request code alone, picks the branch: API 21 and up handles only
        // the Lollipop code, older levels only REQUEST_FILE_CHOOSER.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == FILE_CHOOSER_LOLLIPOP_REQUEST) {
                if (uploadMessageAboveL == null)
                    return;
                // parseResult turns the result code and intent into the Uri array; the callback is
                // then cleared so it is answered once.
                uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessageAboveL = null;
            }
        } else {
            if (requestCode == REQUEST_FILE_CHOOSER) {
                if (uploadMessage == null)
                    return;
                // A cancelled pick or a missing intent delivers null, so the page receives no
                // file.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same history-first rule as the title-bar back button.
        if (getWebView(CommonWebViewActivity.this).canGoBack()) {
            getWebView(CommonWebViewActivity.this).goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * These static helpers give the anonymous client classes access to the activity's fields.
     */
    public static void updateTitle(CommonWebViewActivity commonWebViewActivity, String cTitle) {
        commonWebViewActivity.setCenterTitle(cTitle);
    }

    public static boolean isFromNow(CommonWebViewActivity commonWebViewActivity) {
        return commonWebViewActivity.fromNow;
    }

    public static Map getHeaders(CommonWebViewActivity commonWebViewActivity) {
        return commonWebViewActivity.headers;
    }

    public static WebView getWebView(CommonWebViewActivity commonWebViewActivity) {
        return commonWebViewActivity.webView;
    }

    /**
     * Stores the callback for either openFileChooser overload and returns the same callback.
     */
    public static ValueCallback setUploadMessage(CommonWebViewActivity commonWebViewActivity, ValueCallback cValueBack) {
        commonWebViewActivity.uploadMessage = cValueBack;
        return cValueBack;
    }
}
