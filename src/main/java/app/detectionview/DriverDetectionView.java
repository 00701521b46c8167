/*
 * Callbacks for the listening-check screen. It stops the animation, shows each check as normal or
 * abnormal with text for both outcomes, reveals the result button, and returns a text summary.
 */
package app.detectionview;

/**
 * 听单检测页：DriverDetectionPresenter 的回调
 */
public interface DriverDetectionView {

    void showDetectionResultButton();

    void stopAnimation();

    void setDriverNormal();

    void setDriverAbnormal();

    void setDriverPushResult(boolean isNormal, String normalText, String abnormalText);

    void setDriverStatusResult(boolean isNormal, String normalText, String abnormalText);

    void setDriverStatusError();

    void setPushAcceptResult(boolean isNormal, String normalText, String abnormalText);

    String getResultSummary();
}
