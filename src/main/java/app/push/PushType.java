/*
 * Enum of locally forwarded push kinds, each holding its int code; NOTIFY is the only constant.
 */
package app.push;

/**
 * 本地转发的推送类型，编号同 PushConstants.MsgType
 */
public enum PushType {
    NOTIFY(PushConstants.MsgType.NOTIFY);

    private final int code;

    PushType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
