/*
 * Carries a status code and a list of AdBean entries in public fields with pass-through accessors;
 * unlike its neighbours it is not Serializable.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.util.List;

public class MainAdBean {

    public int status;
    public List<AdBean> ad;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
    }

}
