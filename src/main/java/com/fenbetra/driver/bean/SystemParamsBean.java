/*
 * Carries a status code and a service phone number. The number is preset by its initializer and
 * stays until replaced through the setter or the public field.
 */
package com.fenbetra.driver.bean;

/**
 * 启动系统配置
 */
public class SystemParamsBean {

    public int status;
    /** 系统配置返回来的电话 */
    public String servicePhoneNumber = "400-0000-000";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getServicePhoneNumber() {
        return servicePhoneNumber;
    }

    public void setServicePhoneNumber(String servicePhoneNumber) {
        this.servicePhoneNumber = servicePhoneNumber;
    }
}
