// Stand-in for the Baidu IM SDK (not served): hears that a chat room was left.
package com.baidu.android.imsdk.chatmessage;

public interface IChatRoomExitListener {

    void onExitRoom(long roomId);
}
