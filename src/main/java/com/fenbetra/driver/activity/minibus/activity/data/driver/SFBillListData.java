/*
 * Describes one page of a driver's bill records, made of paging and period fields at the top
 * level, a TotalDTOBean summary and a list of BillDataBean rows. All three types are plain
 * Serializable beans with public fields and pass-through accessors, so no totalling, paging or
 * date handling happens in this class. The summary repeats the top-level paging fields, and the
 * rows repeat the summary's money fields, yet nothing keeps these copies consistent. Whichever
 * copy a caller or deserializer sets is the one it reads back.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;
import java.util.List;

/**
 * 司机账单记录
 */
public class SFBillListData implements Serializable{

    public TotalDTOBean totalDTO;
    public int sijiId;
    public String dateStr;
    public int billType;
    /**
     * hasBill, hasNext and hasPrev are int flags rather than booleans; the meaning of each value
     * isn't defined here, and unset they read as 0.
     */
    public int hasBill;
    public int hasNext;
    public int hasPrev;
    public int position;
    /**
     * Java serialization of this object succeeds only if the runtime List implementation and every
     * element are Serializable; a null list is written as null.
     */
    public List<BillDataBean> billData;

    public TotalDTOBean getTotalDTO() {
        return totalDTO;
    }

    public int getSijiId() {
        return sijiId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getBillType() {
        return billType;
    }

    public int getHasBill() {
        return hasBill;
    }

    public int getHasNext() {
        return hasNext;
    }

    public int getHasPrev() {
        return hasPrev;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes rows changes this object's
     * contents; the result is null when nothing was set.
     */
    public List<BillDataBean> getBillData() {
        return billData;
    }

    public void setTotalDTO(TotalDTOBean totalDTO) {
        this.totalDTO = totalDTO;
    }

    public void setSijiId(int sijiId) {
        this.sijiId = sijiId;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setHasBill(int hasBill) {
        this.hasBill = hasBill;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasPrev(int hasPrev) {
        this.hasPrev = hasPrev;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through here.
     */
    public void setBillData(List<BillDataBean> billData) {
        this.billData = billData;
    }

    /**
     * Summary for the period: besides the paging fields mirrored from the outer class, it holds an
     * order count and four money totals as doubles, which are stored as given and never
     * recalculated from billData.
     */
    public static class TotalDTOBean implements Serializable {

        public int billType;
        public String dateStr;
        public int hasBill;
        public int hasNext;
        public int hasPrev;
        public int orderNum;
        public int position;
        public int sijiId;
        /**
         * Money values are binary doubles, so summing the row amounts may differ from these totals
         * in the last decimal places.
         */
        public double sijiSrMoney;
        public double sijiSrTzMoney;
        public double sijiTaxFee;
        public double yuanSijiChezi;

        public int getBillType() {
            return billType;
        }

        public String getDateStr() {
            return dateStr;
        }

        public int getHasBill() {
            return hasBill;
        }

        public int getHasNext() {
            return hasNext;
        }

        public int getHasPrev() {
            return hasPrev;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getPosition() {
            return position;
        }

        public int getSijiId() {
            return sijiId;
        }

        public double getSijiSrMoney() {
            return sijiSrMoney;
        }

        public double getSijiSrTzMoney() {
            return sijiSrTzMoney;
        }

        public double getSijiTaxFee() {
            return sijiTaxFee;
        }

        public double getYuanSijiChezi() {
            return yuanSijiChezi;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public void setHasBill(int hasBill) {
            this.hasBill = hasBill;
        }

        public void setHasNext(int hasNext) {
            this.hasNext = hasNext;
        }

        public void setHasPrev(int hasPrev) {
            this.hasPrev = hasPrev;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSijiId(int sijiId) {
            this.sijiId = sijiId;
        }

        public void setSijiSrMoney(double sijiSrMoney) {
            this.sijiSrMoney = sijiSrMoney;
        }

        public void setSijiSrTzMoney(double sijiSrTzMoney) {
            this.sijiSrTzMoney = sijiSrTzMoney;
        }

        public void setSijiTaxFee(double sijiTaxFee) {
            this.sijiTaxFee = sijiTaxFee;
        }

        public void setYuanSijiChezi(double yuanSijiChezi) {
            this.yuanSijiChezi = yuanSijiChezi;
        }
    }

    /**
     * One row of the bill list: the same order count and four money fields as the summary, plus
     * srDate, a String that is kept unparsed.
     */
    public static class BillDataBean implements Serializable {

        public int orderNum;
        public double sijiSrMoney;
        public double sijiSrTzMoney;
        public double sijiTaxFee;
        /**
         * srDate is the only per-row date; rows carry no sijiId or paging data, which exist only
         * on the enclosing objects.
         */
        public String srDate;
        public double yuanSijiChezi;

        public int getOrderNum() {
            return orderNum;
        }

        public double getSijiSrMoney() {
            return sijiSrMoney;
        }

        public double getSijiSrTzMoney() {
            return sijiSrTzMoney;
        }

        public double getSijiTaxFee() {
            return sijiTaxFee;
        }

        public String getSrDate() {
            return srDate;
        }

        public double getYuanSijiChezi() {
            return yuanSijiChezi;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setSijiSrMoney(double sijiSrMoney) {
            this.sijiSrMoney = sijiSrMoney;
        }

        public void setSijiSrTzMoney(double sijiSrTzMoney) {
            this.sijiSrTzMoney = sijiSrTzMoney;
        }

        public void setSijiTaxFee(double sijiTaxFee) {
            this.sijiTaxFee = sijiTaxFee;
        }

        public void setSrDate(String srDate) {
            this.srDate = srDate;
        }

        public void setYuanSijiChezi(double yuanSijiChezi) {
            this.yuanSijiChezi = yuanSijiChezi;
        }
    }
}
