/*
 * Holds one withdrawal application record: a status code, three money amounts and two time
 * strings, all in public fields with pass-through accessors and no validation.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * 司机 - 提现申请数据
 */
public class SFApplyData implements Serializable{

    public int tx_status;
    public double tx_money;
    /**
     * Times are kept as raw Strings, so no parsing or format check happens here, and an absent
     * value stays null.
     */
    public String finish_time;

    public int getTx_status() {
        return tx_status;
    }

    public double getTx_money() {
        return tx_money;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setTx_status(int tx_status) {
        this.tx_status = tx_status;
    }

    public void setTx_money(double tx_money) {
        this.tx_money = tx_money;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String insert_time;
    /**
     * The three double amounts are stored independently and nothing computes one from another; as
     * binary doubles they may not add up exactly to decimal cents.
     */
    public double tx_sjk_money;
    public double tx_sxf;

    public String getInsert_time() {
        return insert_time;
    }

    public double getTx_sjk_money() {
        return tx_sjk_money;
    }

    public double getTx_sxf() {
        return tx_sxf;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public void setTx_sjk_money(double tx_sjk_money) {
        this.tx_sjk_money = tx_sjk_money;
    }

    public void setTx_sxf(double tx_sxf) {
        this.tx_sxf = tx_sxf;
    }
}
