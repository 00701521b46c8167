// Stand-in for the Baidu IM SDK (not served): releases chat observers (none are registered here).
package com.baidu.navisdk.im.ui.fragment.observer;

public class ChatObserverManager {

    public static void release() {
    }
}
