/*
 * Carries the fields of a start-order result: a status code and message, a balance, two frequency
 * strings, an alarm proportion, a timestamp string, fee details in a FeeData and a bind flag.
 * Every field is public, so the accessors and direct field writes share the same state, and none
 * of them checks or converts its value.
 */
package com.fenbetra.driver.bean;

import com.fenbetra.driver.bean.data.FeeData;

public class StartOrderBean {
    /**
     * A float keeps about seven significant decimal digits, so a balance with more digits comes
     * back rounded.
     */
    public float balance = 0;
    public String alarmQuency;
    public String requestQuency;
    public int status;
    public String msg;
    public String dateTime;
    public String alarmProportion;

    public String getAlarmProportion() {
        return alarmProportion;
    }

    public FeeData getFee() {
        return fee;
    }

    public void setAlarmProportion(String alarmProportion) {
        this.alarmProportion = alarmProportion;
    }

    public void setFee(FeeData fee) {
        this.fee = fee;
    }

    public FeeData fee;
    /**
     * setBind writes isBind and isBind() reads it, following the is/set naming used for boolean
     * properties.
     */
    public boolean isBind;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }


    public String getAlarmQuency() {
        return alarmQuency;
    }

    public void setAlarmQuency(String alarmQuency) {
        this.alarmQuency = alarmQuency;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getRequestQuency() {
        return requestQuency;
    }

    public void setRequestQuency(String requestQuency) {
        this.requestQuency = requestQuency;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
