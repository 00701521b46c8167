/*
 * Callbacks for the sign-in code step: start the countdown, or report that authentication is
 * needed.
 */
package app.view;

/**
 * 登录验证码
 */
public interface AuthCodeView {

    void startCountdown();

    void onNeedAuthentication();
}
