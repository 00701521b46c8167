/*
 * Login result callbacks; a failure carries an int status for the screen to interpret.
 */
package app.view;

/**
 * 登录界面
 */
public interface LoginView {

    void onLoginSuccess();

    void onLoginFailed(int status);
}
