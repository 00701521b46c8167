// Stand-in for the Baidu IM SDK (not served): hears how the IM sign-in went (always refused here).
package com.baidu.android.imsdk.account;

public interface ILoginListener {

    void onLoginSuc();

    void onLoginFailed(int errorCode);
}
