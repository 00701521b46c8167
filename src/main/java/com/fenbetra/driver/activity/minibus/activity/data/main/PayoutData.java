/*
 * Serializable record of one payout entry: a string id, two strings for times, three double
 * amounts, two int status codes and a signature image URL. Every field is public, and each getter
 * or setter only reads or writes its own field, with no validation or conversion. Instances are
 * built either empty or through the eight-argument constructor, then filled or changed through the
 * setters.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

public class PayoutData implements Serializable{

    public String tx_id;
    public String finish_time;
    public String insert_time;
    public double tx_money;
    public double tx_sjk_money;
    public int tx_status;
    public double tx_sxf;
    public String signature_img_url;
    public int signature_status;

    /**
     * Declaring the eight-argument constructor below removes Java's implicit no-argument one, so
     * this explicit constructor keeps new PayoutData() available. It leaves every field at its
     * default: strings null and numbers 0.
     */
    public PayoutData() {
    }



    public String getFinish_time() {
        return finish_time;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public String getSignature_img_url() {
        return signature_img_url;
    }

    public int getSignature_status() {
        return signature_status;
    }

    public String getTx_id() {
        return tx_id;
    }

    public double getTx_money() {
        return tx_money;
    }

    public double getTx_sjk_money() {
        return tx_sjk_money;
    }

    public int getTx_status() {
        return tx_status;
    }

    public double getTx_sxf() {
        return tx_sxf;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public void setSignature_img_url(String signature_img_url) {
        this.signature_img_url = signature_img_url;
    }

    public void setSignature_status(int signature_status) {
        this.signature_status = signature_status;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public void setTx_money(double tx_money) {
        this.tx_money = tx_money;
    }

    public void setTx_sjk_money(double tx_sjk_money) {
        this.tx_sjk_money = tx_sjk_money;
    }

    public void setTx_status(int tx_status) {
        this.tx_status = tx_status;
    }

    public void setTx_sxf(double tx_sxf) {
        this.tx_sxf = tx_sxf;
    }

    /**
     * Fills eight of the nine fields. signature_img_url is not a parameter and stays null until
     * setSignature_img_url is called. Argument order must match exactly, because neighbouring
     * parameters share a type; for example, swapping tx_money and tx_sjk_money still compiles.
     */
    public PayoutData(String tx_id, String finish_time, String insert_time, double tx_money, double tx_sjk_money, int tx_status, double tx_sxf, int signature_status) {
        this.tx_id = tx_id;
        this.finish_time = finish_time;
        this.insert_time = insert_time;
        this.tx_money = tx_money;
        this.tx_sjk_money = tx_sjk_money;
        this.tx_status = tx_status;
        this.tx_sxf = tx_sxf;
        this.signature_status = signature_status;
    }

}
