/*
 * Gives the minibus screens several request entry points that all end in one call to the inherited
 * request method. It also receives the base class's success and failure callbacks, passes each
 * down its chain, and then hands it back to the base class. onClick does nothing by default.
 */
package com.fenbetra.driver.activity.minibus.base;

import android.view.View;

import com.fenbetra.driver.activity.base.BaseUiActivity;

import app.net.SerializableParams;

import java.util.Map;

/**
 * 小巴页面的接口基类：请求方法和响应回调。
 * Subclasses name the same callback differently; each success name leads to the next
 * (onSuccess → onResponse → onRequestSuccess → onRequestSucceeded → onTaskResult → onTagsLoaded →
 * onRequestResult → handleActionSuccess), so an override of any of them that calls super still
 * reaches the base handling. Failures run the same way, from onFailure to showActionError.
 */
public class MiniBaseHttpActivity extends BaseUiActivity implements View.OnClickListener {

    /**
     * Empty default that satisfies View.OnClickListener; subclasses that register the activity as
     * a listener override it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Alias that only calls dismissLoading.
     */
    public void dismissProgress() {
        dismissLoading();
    }

    /**
     * @param formatted 响应是否为 {status, data} 格式；否则整个响应体解析为 cls
     */
    public <T> void sendRequest(int requestCode, String url, Map<String, Object> params, Class<T> cls, boolean formatted) {
        // Same as the six-argument form with listKey set to null.
        sendRequest(requestCode, url, params, cls, formatted, null);
    }

    /**
     * @param listKey data 中取值的路径，如 "page.list"
     */
    public <T> void sendRequest(int requestCode, String url, Map<String, Object> params, Class<T> cls, boolean formatted, String listKey) {
        // Every sendRequest variant and alias ends here, so this is the one place that decides how
        // these screens issue requests.
        request(requestCode, url, params, cls, formatted, listKey);
    }

    /**
     * requestData, requestDataWithTag and requestAction are aliases of sendRequest; of the three,
     * only requestDataWithTag passes a listKey.
     */
    public <T> void requestData(int requestCode, String url, Map<String, Object> params, Class<T> cls, boolean formatted) {
        sendRequest(requestCode, url, params, cls, formatted, null);
    }

    public <T> void requestDataWithTag(int requestCode, String url, Map<String, Object> params, Class<T> cls, boolean formatted, String listKey) {
        sendRequest(requestCode, url, params, cls, formatted, listKey);
    }

    public <T> void requestAction(int requestCode, String url, Map<String, Object> params, Class<T> cls, boolean formatted) {
        sendRequest(requestCode, url, params, cls, formatted, null);
    }

    /**
     * Entry point for successes from the base class; a subclass that overrides any link without
     * calling super stops the chain there, and the base handling never runs for that reply.
     */
    @Override
    public void onSuccess(int requestCode, SerializableParams params) {
        onResponse(requestCode, params);
    }

    public void onResponse(int requestCode, SerializableParams params) {
        onRequestSuccess(requestCode, params);
    }

    public void onRequestSuccess(int requestCode, SerializableParams params) {
        onRequestSucceeded(requestCode, params);
    }

    public void onRequestSucceeded(int requestCode, SerializableParams params) {
        onTaskResult(requestCode, params);
    }

    public void onTaskResult(int requestCode, SerializableParams params) {
        onTagsLoaded(requestCode, params);
    }

    public void onTagsLoaded(int requestCode, SerializableParams params) {
        onRequestResult(requestCode, params);
    }

    public void onRequestResult(int requestCode, SerializableParams params) {
        handleActionSuccess(requestCode, params);
    }

    /**
     * Ends the chain with an explicit super call, which goes to the base class's onSuccess instead
     * of re-entering the override above and looping.
     */
    public void handleActionSuccess(int requestCode, SerializableParams params) {
        super.onSuccess(requestCode, params);
    }

    /**
     * Failures follow the same rule as successes: skipping super in any link stops the base error
     * handling.
     */
    @Override
    public void onFailure(int requestCode, SerializableParams params) {
        onRequestFailure(requestCode, params);
    }

    public void onRequestFailure(int requestCode, SerializableParams params) {
        onRequestError(requestCode, params);
    }

    public void onRequestError(int requestCode, SerializableParams params) {
        onError(requestCode, params);
    }

    public void onError(int requestCode, SerializableParams params) {
        showActionError(requestCode, params);
    }

    public void showActionError(int requestCode, SerializableParams params) {
        // super.onFailure reaches the base class's handling directly; calling onFailure without
        // super would re-enter this chain and recurse.
        super.onFailure(requestCode, params);
    }
}
