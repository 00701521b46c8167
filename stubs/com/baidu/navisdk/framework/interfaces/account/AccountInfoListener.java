// Stand-in for the Baidu IM SDK (not served): receives the signed-in account's name and picture.
package com.baidu.navisdk.framework.interfaces.account;

public interface AccountInfoListener {

    void onAccountInfoRsp(String userName, String userPortrait, String userNickName);
}
