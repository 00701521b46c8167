/*
 * Models a response envelope as an int status, a message string and a nested DatasBean holding
 * four int values. All fields are plain and mutable, with pass-through accessors, and both classes
 * support Java serialization.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

public class SFSupplementData implements Serializable{

    public int status;
    public String msg;
    /**
     * datas is null until set, so getDatas().getStep() on an unfilled response throws
     * NullPointerException.
     */
    public DatasBean datas;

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

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {

        public int isSupplement;
        /**
         * When built by its constructor, a DatasBean starts with commitType 1 and step 0.
         * isSupplement and businessApplyStatus take the int default of 0, so commitType is the
         * only field whose starting value differs from zero.
         */
        public int commitType = 1;
        public int businessApplyStatus;
        public int step = 0;

        public int getIsSupplement() {
            return isSupplement;
        }

        public void setIsSupplement(int isSupplement) {
            this.isSupplement = isSupplement;
        }

        public int getCommitType() {
            return commitType;
        }

        public void setCommitType(int commitType) {
            this.commitType = commitType;
        }

        public int getBusinessApplyStatus() {
            return businessApplyStatus;
        }

        public void setBusinessApplyStatus(int businessApplyStatus) {
            this.businessApplyStatus = businessApplyStatus;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
