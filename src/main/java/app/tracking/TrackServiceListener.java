/*
 * Receives the outcome and SDK message of a start or stop request.
 */
package app.tracking;

/**
 * 鹰眼服务启停状态回调。
 */
public interface TrackServiceListener {

    void onResult(boolean success, String message);
}
