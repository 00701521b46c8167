/*
 * Callback run once a speech announcement ends.
 */
package app.jpush;

/**
 * 语音播报结束回调（BaiduSpeechPlayer）
 */
public interface SpeechCallback {

    void onFinish();
}
