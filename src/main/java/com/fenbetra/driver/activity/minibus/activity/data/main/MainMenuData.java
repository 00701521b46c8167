/*
 * Holds an account summary as plain data: identity fields, balance and credit amounts, int counts
 * paired with display strings, and several flags kept as strings. Every accessor passes its field
 * through unchanged except getLevel, which turns a stored 0 into 1 on read.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

/**
 * As with the other Serializable beans here, no serialVersionUID is declared, so changing the
 * field list changes the computed id and older serialized copies no longer read back.
 */
public class MainMenuData implements Serializable{

    public int id;
    public String nick;
    public int sex;
    public int level;//为0时按1处理
    /**
     * As a double, a balance built from arithmetic can carry binary rounding error, so a value
     * meant to be zero may sit slightly above or below it; round before testing the sign.
     */
    public double money;//账户余额(-值表示欠费)
    public int score;
    public String headPicUrl;
    /**
     * Typed as Object, so any value can be stored, and callers must check its runtime type before
     * casting or get a ClassCastException. Java serialization of this bean throws
     * NotSerializableException if the stored value is not itself Serializable.
     */
    public Object identifyCode;
    public int beInvited;
    public String inviteCode;
    /**
     * Each int count and its matching Desc string are set separately; nothing in this class keeps
     * a number and its text in step, so updating one does not refresh the other.
     */
    public int notifyNum;//未读通知数
    public String notifyCountDesc;
    public String orderCountDesc;
    public int liPinNum;//礼品数量
    public String giftCountDesc;
    public String bankCardCountDesc;
    public String moneyDesc;//钱包文字
    /**
     * isBindingWechat, aliUnseStatus, needPayOrder and ISENABLECREDITCARDBIND are strings, not
     * booleans, so tests on them compare text and must allow for null.
     */
    public String isBindingWechat;
    public String aliUnseStatus;//是否支持aliunse
    public String needPayOrder;
    public String shareAndinviteDesc;
    public String moreDesc;//更多文字
    public int unfinishNum;//未完成订单数量
    public String couponCountDesc;//优惠券文字
    public int yhkNum;//银行卡数量
    public int yhqNum;//优惠券数量
    public int sijicNum;
    public int faPiaoNum;
    /**
     * faPiaoSum is text while faPiaoNum is an int, and the two are independent.
     */
    public String faPiaoSum;
    public double creditMoney;//信用额
    public String ISENABLECREDITCARDBIND;//是否信用卡绑定
    public String tutorialparams;//实名认证页教程参数
    /**
     * A fresh object starts at 0; after Java deserialization the initializer is skipped and the
     * value is whatever the stream held.
     */
    public int isEnterpriseAcc=0;//是否为企业资质  //默认0不是 1是


    public double getCreditMoney() {
        return creditMoney;
    }

    public void setCreditMoney(double creditMoney) {
        this.creditMoney = creditMoney;
    }

    public int getIsEnterpriseAcc() {
        return isEnterpriseAcc;
    }

    public void setIsEnterpriseAcc(int isEnterpriseAcc) {
        this.isEnterpriseAcc = isEnterpriseAcc;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Cases: stored 0 returns 1, stored 3 returns 3, stored -1 returns -1; only exactly 0 is
     * replaced. setLevel keeps 0 as given, so the substitution happens on every read, and code
     * reading the public field directly still sees 0.
     */
    public int getLevel() {
        return level==0?1:level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public Object getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(Object identifyCode) {
        this.identifyCode = identifyCode;
    }

    public int getBeInvited() {
        return beInvited;
    }

    public void setBeInvited(int beInvited) {
        this.beInvited = beInvited;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    public void setNotifyNum(int notifyNum) {
        this.notifyNum = notifyNum;
    }

    public String getNotifyCountDesc() {
        return notifyCountDesc;
    }

    public void setNotifyCountDesc(String notifyCountDesc) {
        this.notifyCountDesc = notifyCountDesc;
    }

    public String getOrderCountDesc() {
        return orderCountDesc;
    }

    public void setOrderCountDesc(String orderCountDesc) {
        this.orderCountDesc = orderCountDesc;
    }

    public int getLiPinNum() {
        return liPinNum;
    }

    public void setLiPinNum(int liPinNum) {
        this.liPinNum = liPinNum;
    }

    public String getGiftCountDesc() {
        return giftCountDesc;
    }

    public void setGiftCountDesc(String giftCountDesc) {
        this.giftCountDesc = giftCountDesc;
    }

    public String getBankCardCountDesc() {
        return bankCardCountDesc;
    }

    public void setBankCardCountDesc(String bankCardCountDesc) {
        this.bankCardCountDesc = bankCardCountDesc;
    }

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public String getIsBindingWechat() {
        return isBindingWechat;
    }

    public void setIsBindingWechat(String isBindingWechat) {
        this.isBindingWechat = isBindingWechat;
    }

    public String getAliUnseStatus() {
        return aliUnseStatus;
    }

    public void setAliUnseStatus(String aliUnseStatus) {
        this.aliUnseStatus = aliUnseStatus;
    }

    public String getNeedPayOrder() {
        return needPayOrder;
    }

    public void setNeedPayOrder(String needPayOrder) {
        this.needPayOrder = needPayOrder;
    }

    public String getShareAndinviteDesc() {
        return shareAndinviteDesc;
    }

    public void setShareAndinviteDesc(String shareAndinviteDesc) {
        this.shareAndinviteDesc = shareAndinviteDesc;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public int getUnfinishNum() {
        return unfinishNum;
    }

    public void setUnfinishNum(int unfinishNum) {
        this.unfinishNum = unfinishNum;
    }

    public String getCouponCountDesc() {
        return couponCountDesc;
    }

    public void setCouponCountDesc(String couponCountDesc) {
        this.couponCountDesc = couponCountDesc;
    }

    public int getYhkNum() {
        return yhkNum;
    }

    public void setYhkNum(int yhkNum) {
        this.yhkNum = yhkNum;
    }

    public int getYhqNum() {
        return yhqNum;
    }

    public void setYhqNum(int yhqNum) {
        this.yhqNum = yhqNum;
    }

    public int getSijicNum() {
        return sijicNum;
    }

    public void setSijicNum(int sijicNum) {
        this.sijicNum = sijicNum;
    }

    public int getFaPiaoNum() {
        return faPiaoNum;
    }

    public void setFaPiaoNum(int faPiaoNum) {
        this.faPiaoNum = faPiaoNum;
    }

    public String getFaPiaoSum() {
        return faPiaoSum;
    }

    public void setFaPiaoSum(String faPiaoSum) {
        this.faPiaoSum = faPiaoSum;
    }

    /**
     * Accessors keep the all-capital field name; since its first two letters are capitals,
     * JavaBeans introspection leaves the property name as ISENABLECREDITCARDBIND.
     */
    public String getISENABLECREDITCARDBIND() {
        return ISENABLECREDITCARDBIND;
    }

    public void setISENABLECREDITCARDBIND(String ISENABLECREDITCARDBIND) {
        this.ISENABLECREDITCARDBIND = ISENABLECREDITCARDBIND;
    }

    public String getTutorialparams() {
        return tutorialparams;
    }

    public void setTutorialparams(String tutorialparams) {
        this.tutorialparams = tutorialparams;
    }
}
