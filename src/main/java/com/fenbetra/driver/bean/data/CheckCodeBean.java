/*
 * Holds a check code string, a message and an int status as serializable public fields with plain
 * accessors. No method checks or links the three values.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

public class CheckCodeBean implements Serializable {
    public String checkCode;
    public String msg;
    public int status;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
