package app.base;

import android.app.Activity;

/**
 * 页面容器：presenter 通过它取得 Activity、显示提示和加载框。
 * Activities (BaseHttpActivity) and fragments (NetworkFragment) each implement one name of every
 * pair below (showLoading/showLoadingMessage, dismissLoading/hideLoading); the other name leads to it.
 */
public interface BaseContainer {

    Activity getActivity();

    void showToast(String msg);

    default void showLoading(String msg) {
        showLoadingMessage(msg);
    }

    default void showLoadingMessage(String msg) {
        showLoading(msg);
    }

    default void dismissLoading() {
        hideLoading();
    }

    default void hideLoading() {
        dismissLoading();
    }

    default void onError(int requestCode, Object... obj) {
        if (obj != null && obj.length > 0) {
            showToast("" + obj[0]);
        }
    }

    default void showMessage(int status, String msg) {
        showToast(msg);
    }

    default void showMessage(String msg) {
        showToast(msg);
    }

    default void showError(String msg) {
        showToast(msg);
    }

    default void onRequestError(int code, String msg) {
        showToast(msg);
    }
}
