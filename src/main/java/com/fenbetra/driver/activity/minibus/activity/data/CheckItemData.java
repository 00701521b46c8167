/*
 * Serializable key/value pair. The fields are public and also have getters and setters, so either
 * way of access works.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 筛选项：key 为请求参数的值，value 为显示的文字
 */
public class CheckItemData implements Serializable {

    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
