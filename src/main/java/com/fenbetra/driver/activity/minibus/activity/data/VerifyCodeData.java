/*
 * Holds the fields of one verification-code response: a numeric status, a registration flag, a
 * message, a code, a session id and a time value, each read and written directly. Unlike the other
 * data classes here, it does not implement Serializable.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

public class VerifyCodeData {
    /**
     * status is an int and isReg is a String, so they are tested differently: status with ==, and
     * isReg by content with equals.
     */
    public int status;

    public String isReg;

    public String msg;

    public String checkCode;//没用完的校验码

    public String sessionId;

    public int time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsReg() {
        return isReg;
    }

    public void setIsReg(String isReg) {
        this.isReg = isReg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
