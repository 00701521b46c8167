/*
 * Holds the id returned for a newly added common address.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 新增的常用地址
 */
public class AddAddressData implements Serializable {

    public String id;
}
