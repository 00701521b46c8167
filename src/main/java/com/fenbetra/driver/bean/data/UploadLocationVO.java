/*
 * Holds a grid code, a message, two status numbers and two flags as public fields with accessors.
 * Each status starts at -1 and each flag at false, so a never-filled object reads as unset rather
 * than null.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 上传位置对象
 */
public class UploadLocationVO implements Serializable{
    public String gridCode;
    public String msg;
    public Integer serveStatus=-1;
    public Integer status=-1;
    public Boolean heartBreak=false;
    public Boolean jpushC=false;


    public String getGridCode() {
        return gridCode;
    }
    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * getServeStatus and getStatus have no null guard, so they return null if null was set.
     */
    public Integer getServeStatus() {
        return serveStatus;
    }
    public void setServeStatus(Integer serveStatus) {
        this.serveStatus = serveStatus;
    }
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    /**
     * Returns false when heartBreak is null, which the setter or a direct field write can cause,
     * so callers that unbox the result avoid a NullPointerException. getJpushC does the same.
     */
    public Boolean getHeartBreak() {
        return heartBreak==null?false:heartBreak;
    }
    public void setHeartBreak(Boolean isRelease) {
        this.heartBreak = isRelease;
    }
    public Boolean getJpushC() {
        return jpushC==null?false:jpushC;
    }
    public void setJpushC(Boolean jpushC) {
        this.jpushC = jpushC;
    }
}
