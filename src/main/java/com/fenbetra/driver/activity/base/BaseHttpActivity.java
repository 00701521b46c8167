/*
 * Base activity that sends HTTP requests through the shared ApiClient, receives their results as
 * the response callback, and shows loading dialogs and toasts. Most request methods first post
 * message 1 to the UI handler to show the loading dialog, then hand the call to ApiClient. Success
 * or failure posts message 2 to close the dialog, and failure also shows the error label as a
 * toast unless its index is 503. Because dialog and toast work goes through the handler, it runs
 * on the main thread whichever thread triggers it. The activity registers with the application on
 * create and unregisters on destroy, after dismissing any open dialog.
 */
package com.fenbetra.driver.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenbetra.driver.ShareCarDriverApplication;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.base.BaseContainer;

import ui.ProgressDialog;

import java.io.File;
import java.util.Map;

/**
 * 提供了接口调用和加载提示等功能
 */
public class BaseHttpActivity extends BasePermissionActivity implements ApiClient.ResponseCallback,BaseContainer{

    /**
     * 请求参数，是否显示加载对话框，默认为true
     */
    public Boolean showLoading = true;
    public Boolean cancelable = true;
    public Boolean finishOnError = true;
    /**
     * 显示加载对话框
     */
    public ProgressDialog loadingDialog = null;
    /**
     * 请求参数，加载对话框是否可取消，默认为true
     */
    public Boolean loadingCancelable = true;
    /**
     * ui主线程handler，处理ui很多异步处理的动作
     * 比如后台线程toast加载对话框需要切换到主线程
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //显示加载对话框
                    // The field is read when the message is handled, not when it is sent; the
                    // showLoading argument of the request overloads goes to ApiClient and does not
                    // change this field.
                    if (showLoading) {
                        if (loadingDialog == null) {
                            loadingDialog = new ProgressDialog(BaseHttpActivity.this, "正在加载...");
                            loadingDialog.setCanceledOnTouchOutside(false);
                            loadingDialog.setCancelable(loadingCancelable);
                        }
                        // The dialog is shown only while the activity is not finishing, since
                        // showing a dialog on a closing window can fail.
                        if(!isFinishing()){
                            // A null or empty obj falls back to the default loading text; any
                            // other object is shown through string concatenation.
                            if(msg.obj==null||"".equals(""+msg.obj)){
                                msg.obj = "正在加载...";
                            }
                            loadingDialog.setMessage("" + msg.obj);
                            loadingDialog.show();
                        }
                    }
                    break;
                case 2: //关闭加载对话框
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        // Clearing the reference makes the next message 1 build a new dialog.
                        loadingDialog = null;
                    }
                    break;
                case 3: //更新加载界面文字
                    if (loadingDialog != null) {
                        loadingDialog.setMessage("" + msg.obj);
                    }
                    break;
                case 4: //toast内容
                    Toast.makeText(BaseHttpActivity.this, "" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(){
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() == null) {
            return;
        }
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showToast(String msg) {
        // obtainMessage stores msg in obj, and case 4 turns it into the toast text on the main
        // thread.
        uiHandler.obtainMessage(4,msg).sendToTarget();
    }

    @Override
    public void showLoading(String msg) {
        uiHandler.obtainMessage(1,msg).sendToTarget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareCarDriverApplication.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissLoading();
        super.onDestroy();
        ShareCarDriverApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams serializableParams) {
        // This only closes the loading dialog; a subclass that overrides it keeps that behaviour
        // by calling super, as BaseDetailActivity does.
        uiHandler.sendEmptyMessage(2);
    }

    /**
     * 发送请求，并在响应的回调方法中作相应
     * @param requestCode 请求码，不同标识处理响应不同
     * @param url 请求地址
     * @param params 请求参数
     * @param cls 泛类型
     */
    public <T> void request(int requestCode, String url, Map<String, Object> params, Class<T> cls){
        // Message 1 is queued before the call starts, so it reaches the handler ahead of the close
        // message that a later response posts.
        uiHandler.sendEmptyMessage(1);
        ApiClient.getInstance().postWithCallback(requestCode, url, params, cls, this);
    }

    /**
     * 发送请求，并在响应的回调方法中作相应
     * @param requestCode 请求码，不同标识处理响应不同
     * @param url 请求地址
     * @param params 请求参数
     * @param cls 泛类型
     * @param showLoading 是否显示加载界面
     */
    public <T> void request(int requestCode,String url, Map<String, Object> params, Class<T> cls,boolean showLoading){
        // Forwards to the full overload, with no custom text and this activity as the callback.
        request(requestCode, url, params, cls, showLoading, null,this);
    }

    /**
     * 发送请求，并在响应的回调方法中作相应
     * @param requestCode 请求码，不同标识处理响应不同
     * @param url 请求地址
     * @param params 请求参数
     * @param cls 泛类型
     * @param showLoading 是否显示加载界面
     * @param msg 显示加载界面文字
     */
    public <T> void request(int requestCode,String url, Map<String, Object> params, Class<T> cls,boolean showLoading, String msg){
        request(requestCode, url, params, cls, showLoading, msg,this);
    }

    public <T> void requestSilently(int requestCode,String url, Map<String, Object> params, Class<T> cls){
        // This passes showLoading as false to ApiClient, but the overload still posts message 1,
        // so whether this activity's own dialog appears depends on the showLoading field.
        request(requestCode, url, params, cls, false, null);
    }

    /**
     * 发送请求，并在响应的回调方法中作相应
     * @param requestCode 请求码，不同标识处理响应不同
     * @param url 请求地址
     * @param params 请求参数
     * @param cls 泛类型
     * @param showLoading 是否显示加载界面
     * @param msg 显示加载界面文字
     * @param listener
     */
    public <T> void request(int requestCode, String url, Map<String, Object> params, Class<T> cls, boolean showLoading, String msg, ApiClient.ResponseCallback listener){
        uiHandler.sendEmptyMessage(1);
        // Unlike the other overloads, this one sends the response to the given listener, which can
        // be an object other than this activity.
        ApiClient.getInstance().postFormattedWithCallback(requestCode, url, params, cls, showLoading, msg, listener);
    }

    /**
     * 发送请求，并在响应的回调方法中作相应
     * @param requestCode 请求码，不同标识处理响应不同
     * @param url 请求地址
     * @param params 请求参数
     * @param cls 泛类型
     */
    public <T> void requestRaw(int requestCode, String url, String params, Class<T> cls){
        uiHandler.sendEmptyMessage(1);
        // Here params is a ready-made JSON string rather than a map.
        ApiClient.getInstance().postJsonWithCallback(requestCode, url, params, cls, this);
    }

    /**
     * 文件上传接口
     * @param requestCode 请求码，不同标识处理响应不同
     * @param url 请求地址
     * @param fieldName 文件字段（文件对应字段名）
     * @param file 文件对象
     * @param cls 泛类型
     */
    public <T> void upload(int requestCode, String url, String fieldName, File file, Class<T> cls){
        uiHandler.sendEmptyMessage(1);
        ApiClient.getInstance().upload(requestCode, url, fieldName, file, null, cls, this);
    }

    @Override
    public void onFailure(int requestCode, SerializableParams serializableParams) {
        uiHandler.sendEmptyMessage(2);
        // A failure with index 503 closes the dialog without a toast; every other failure shows
        // its label as a toast.
        if(503!=serializableParams.getIndex()){
            showToast(serializableParams.getLabel());
        }
    }

    @Override
    public void onError(int requestCode, Object... obj) {
        if (obj == null) return;
        // Only the first argument is shown, converted to text by concatenation.
        showToast(""+obj[0]);
    }
}
