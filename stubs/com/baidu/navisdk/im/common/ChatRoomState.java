// Stand-in for the Baidu IM SDK (not served): the shared state of the chat room being shown.
package com.baidu.navisdk.im.common;

public class ChatRoomState {

    public static long roomId = -1;
    public static long myUk = -1;
    public static long contactUid = -1;
    public static long paId = -1;
    public static String userName = "";
    public static String userPortrait = "";
    public static int userType = -1;
    public static int chatMode;
    public static ChatRoomType chatType = ChatRoomType.STUDIO;
    public static RoomData roomData;
    public static int retryCount;
    public static int roomStatus;

    public enum ChatRoomType {
        STUDIO
    }

    public static class RoomData {
        public long roomId;
        public RoomInfo roomInfo;
    }

    public static class RoomInfo {
        public int userCount;
    }
}
