/*
 * Shows the ride-sharing service agreement, read from a local HTML page in the app's assets,
 * inside a WebView. Pages rendered in it can use JavaScript and DOM storage, and three named
 * JavaScript interfaces are removed before the page loads.
 */
package com.fenbetra.driver.activity.minibus.activity.login.collection;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

public class SFCollectionTicketNoticeActivity extends BaseUiActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sf_layout_sf_webview);
        setBackNavigation("顺风车信息平台用户服务协议");
        webView = (WebView) this.findViewById(R.id.wv_question);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // 使用默认缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API功能
        webView.getSettings().setDomStorageEnabled(true);
        // 移除系统注入的JavaScript接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.loadUrl("file:///android_asset/minibusProtocol.html");
    }
}
