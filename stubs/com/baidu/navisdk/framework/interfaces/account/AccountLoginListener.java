// Stand-in for the Baidu IM SDK (not served): hears how the map account sign-in went (always refused here).
package com.baidu.navisdk.framework.interfaces.account;

public interface AccountLoginListener {

    void onLoginSuccess();

    void onLoginError(int errorCode, String errorMessage);

    void onLoginCancel();
}
