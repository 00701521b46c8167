// Stand-in for the Baidu IM SDK (not served): hears whether a chat room was entered.
package com.baidu.android.imsdk.chatmessage;

public interface IChatRoomEnterListener {

    int ERROR_SUCCESS = 0;
    int ALREADY_IN_ROOM = 1;
    int ERROR_NOT_LOGIN = 2;

    void onEnterRoom(long roomId, int error);
}
