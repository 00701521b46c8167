/*
 * Holds the bound middle number from privacy-number binding, read through getBindMobile.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 隐私号绑定结果：拨打时使用的中间号
 */
public class AnonymityData implements Serializable {

    public String bindMobile;

    public String getBindMobile() {
        return bindMobile;
    }
}
