/*
 * Holds the details of one available app version as public fields, with getters and setters that
 * read or assign them without checks. The serialVersionUID is fixed, so serialized copies stay
 * readable after changes that Java serialization treats as compatible, such as adding a field.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/***
 * 版本文件信息
 *
 */
public class UpdateBean implements Serializable {
    /**
     * 序列化Id
     */
    public static final long serialVersionUID = -4835742975905725120L;
    /**
     * 版本
     */
    public String version;
    /**
     * 下载路径
     */
    public String appUrl;
    /**
     * 备注信息
     */
    public String content;
    /**
     * 发布类型
     */
    public String type;
    /**
     * 是否强制更新
     */
    public int isCompulsory;
    /**
     * 服务类型
     */
    public int serviceType;

    public String getAppUrl() {
        return appUrl;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw int as stored. No range is checked here, so callers decide how each value
     * maps to a forced or optional update.
     */
    public int getIsCompulsory() {
        return isCompulsory;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsCompulsory(int isCompulsory) {
        this.isCompulsory = isCompulsory;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
