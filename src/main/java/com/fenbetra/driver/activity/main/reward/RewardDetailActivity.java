/*
 * Shows a notice or reward detail. initData sets the back-navigation title from the "title" extra,
 * then calls onRetry. onRetry requests the detail with the "id" extra. onSuccess fills in the
 * title, the date and a WebView with the HTML content, but only for the response to requestCode.
 */
package com.fenbetra.driver.activity.main.reward;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseDetailActivity;
import com.fenbetra.driver.bean.data.RewardDetailData;

import app.config2.ServerUrls;
import app.net.SerializableParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告、悬赏详情，由 "id" 与 "title" 打开
 */
public class RewardDetailActivity extends BaseDetailActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setBackNavigation(getIntent().getStringExtra("title"));
        onRetry();
    }

    @Override
    public void onRetry() {
        Map<String, Object> params = new HashMap<>();
        // When the "id" extra is missing, the request is sent with 0.
        params.put("id", getIntent().getIntExtra("id", 0));
        request(requestCode, ServerUrls.NOTICE_REWARD_DETAIL_URL, params, RewardDetailData.class, true);
    }

    @Override
    public void onSuccess(int id, SerializableParams response) {
        super.onSuccess(id, response);
        // Responses for other request ids are left to the base class alone.
        if (id == requestCode) {
            RewardDetailData detail = (RewardDetailData) response.getTypedTag();
            tvTitle.setText(detail.getTitle());
            tvDate.setText(detail.getCreateTime());
            // Prefixing "" yields a String, so a null content turns into the text "null". A null
            // base URL gives the page no base for relative links.
            webView.loadDataWithBaseURL(null, "" + detail.getContent(), "text/html", "utf-8", null);
        }
    }
}
