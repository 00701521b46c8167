/*
 * Serializable snapshot of a user's account view: a nickname, a user id, an avatar URL, a bind
 * flag, two double amounts and an optional nested TxsqBean whose fields parallel those of
 * PayoutData. The outer object and the nested bean are separate objects. txsq stays null until
 * setTxsq is called, so readers must check it before reading its fields. Every accessor only reads
 * or writes its public field.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

/**
 * 可提现余额  钱包金额
 */

public class PayoutMoneyData implements Serializable {

    /**
     * Serialized together with the outer object when it is non-null, which is why TxsqBean must
     * itself be Serializable.
     */
    public TxsqBean txsq;
    /**
     * The explicit initializers for isBind, ktxAmount and monthlyBT equal Java's defaults, so a
     * new instance reads 0 for each. A stored 0 therefore cannot be told apart from a field that
     * was never set.
     */
    public int isBind = 0;
    public String nick;
    public double ktxAmount = 0.0;
    public String headPicUrl;
    public String userId;
    public double monthlyBT = 0.0;

    public TxsqBean getTxsq() {
        return txsq;
    }

    public void setTxsq(TxsqBean txsq) {
        this.txsq = txsq;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public double getKtxAmount() {
        return ktxAmount;
    }

    public void setKtxAmount(double ktxAmount) {
        this.ktxAmount = ktxAmount;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getMonthlyBT() {
        return monthlyBT;
    }

    public void setMonthlyBT(double monthlyBT) {
        this.monthlyBT = monthlyBT;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * PayoutMoneyData instance. It implements Serializable itself; serializing an outer object
     * with a non-null txsq would otherwise throw NotSerializableException.
     */
    public static class TxsqBean implements Serializable {

        public String id;
        public String sijiId;
        public int txType;
        public double txMoney;
        public double txSjkMoney;
        /**
         * Declared int, whereas the matching tx_sxf in PayoutData is a double. A fractional value
         * cannot be stored here, and copying between the two beans needs an explicit cast.
         */
        public int txSxf;
        public int status;
        /**
         * dkCzTime, finishTime and insertTime are plain strings. Nothing here parses them, so
         * comparing or sorting by time needs parsing in the caller.
         */
        public String dkCzTime;
        public String finishTime;
        public String insertTime;
        public int productType;
        public int signatureStatus;
        public String signatureImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSijiId() {
            return sijiId;
        }

        public void setSijiId(String sijiId) {
            this.sijiId = sijiId;
        }

        public int getTxType() {
            return txType;
        }

        public void setTxType(int txType) {
            this.txType = txType;
        }

        public double getTxMoney() {
            return txMoney;
        }

        public void setTxMoney(double txMoney) {
            this.txMoney = txMoney;
        }

        public double getTxSjkMoney() {
            return txSjkMoney;
        }

        public void setTxSjkMoney(double txSjkMoney) {
            this.txSjkMoney = txSjkMoney;
        }

        public int getTxSxf() {
            return txSxf;
        }

        public void setTxSxf(int txSxf) {
            this.txSxf = txSxf;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDkCzTime() {
            return dkCzTime;
        }

        public void setDkCzTime(String dkCzTime) {
            this.dkCzTime = dkCzTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getSignatureStatus() {
            return signatureStatus;
        }

        public void setSignatureStatus(int signatureStatus) {
            this.signatureStatus = signatureStatus;
        }

        public String getSignatureImgUrl() {
            return signatureImgUrl;
        }

        public void setSignatureImgUrl(String signatureImgUrl) {
            this.signatureImgUrl = signatureImgUrl;
        }
    }
}
