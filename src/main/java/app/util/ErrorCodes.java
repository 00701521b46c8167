/*
 * Holds result codes and message strings for error handling: zero for success, negative ints for
 * failures, message texts, and a server status kept as a string.
 */
package app.util;

/**
 * 描述：错误处理码
 */
public class ErrorCodes {
    public static final int CODE_OK = 0;
    public static final String MSG_DATA_ERROR = "数据错误";
    public static final int CODE_GENERIC_ERROR = -1;
    public static final int CODE_PARAM_ERROR = -2;
    public static final int CODE_TOKEN_INVALID = -9999;
    public static final String MSG_TOKEN_INVALID = "token失效";
    public static final String MSG_LOGIN_EXPIRED = "登录失效";
    public static final String STATUS_SERVER_ERROR = "500";
    public static final String MSG_NETWORK_ERROR = "网络错误";
    public static final String MSG_CONNECT_TIMEOUT = "连接超时";
}
