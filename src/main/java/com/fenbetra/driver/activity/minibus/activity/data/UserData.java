/*
 * Carries one user's profile and account summary: identity, nickname, contact, rating, balances,
 * counts of invoices and cards, and display subtitles for the personal pages. Values are stored as
 * given, with no checks, conversion or derived fields. Each getter returns its field, and each
 * setter replaces it. Flags that look boolean are kept as Strings or ints, so their meaning rests
 * on the exact text or number a caller compares against.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * Kept in KeyValueStore under the login key, hence Serializable. Unset String fields are null and
 * unset numbers are 0.
 */
public class UserData implements Serializable {

    /**
     * The string flags are compared by content; writing "enabled".equals(tutorialparams) rather
     * than the reverse avoids a NullPointerException and treats a null flag as not enabled.
     */
    public String isLimitCustom;   //是否已经开通限制客户功能，（0：您没有权限开启该功能）

    public String tutorialparams;  //是否开启司机教程（enabled：开启，其它：不开启）

    public String needPayOrder;    //是否有待支付的异常订单（enabled：是，other：否）

    public String limitiCarType;   //是否已经认证可开通限制车型（1：是，0：否）

    public String level;           //用户等级
    public String nick;            //昵称
    public String username;        //用户名
    public String mobile;          //手机
    /**
     * Because id is a primitive int, code reading it cannot distinguish a user who was never
     * assigned an id from one whose id really is 0.
     */
    public int id;                 //用户id
    public String identifyCode;
    public String inviteCode;
    public int beInvited;
    public int faPiaoNum;
    /**
     * faPiaoSum and money are doubles, so sums such as 0.1 + 0.2 give 0.30000000000000004; round
     * before display and avoid exact equality checks on these values.
     */
    public double faPiaoSum;
    public int yhkNum;
    public int yhqNum;
    public int sijicNum;
    public double money;           //余额
    public String score;           //评分
    public String headPicUrl;      //头像Url
    public int unfinishNum;
    public int sex;
    public int liPinNum;           //礼品卡数量
    /**
     * JavaBeans introspection keeps the property name ISENABLECREDITCARDBIND unchanged, because
     * its first two letters are capitals, so bean-based mappers see exactly this spelling.
     */
    public String ISENABLECREDITCARDBIND;  //是否绑定浦发信用卡  :yes--已绑定  no--未绑定
    /**
     * The Desc fields are ready-made display strings, and nothing here keeps them in step with the
     * numeric counts such as yhkNum or yhqNum. Updating a count does not change its text, and
     * updating the text does not change the count.
     */
    public String orderCountDesc;   //用户订单统计
    public String bankCardCountDesc;   //银行卡统计
    public String couponCountDesc;   //优惠券统计
    public String giftCountDesc;   //礼品卡统计
    public String moneyDesc;   //现金统
    public String notifyCountDesc;   //未读消息统计
    public int aliUnseStatus;      //支付开通状态

    public String getMoreDesc() {
        return moreDesc;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public String getShareAndinviteDesc() {
        return shareAndinviteDesc;
    }

    public void setShareAndinviteDesc(String shareAndinviteDesc) {
        this.shareAndinviteDesc = shareAndinviteDesc;
    }

    /**
     * Declared after the accessors that use it; Java resolves field names across the whole class,
     * so this order has no effect.
     */
    public String moreDesc;         //我的车本+我的发票ubtitle
    public String shareAndinviteDesc;  //邀请管理subtitle

    public String getIsLimitCustom() {
        return isLimitCustom;
    }

    public void setIsLimitCustom(String isLimitCustom) {
        this.isLimitCustom = isLimitCustom;
    }

    public String getTutorialparams() {
        return tutorialparams;
    }

    public void setTutorialparams(String tutorialparams) {
        this.tutorialparams = tutorialparams;
    }

    public String getNeedPayOrder() {
        return needPayOrder;
    }

    public void setNeedPayOrder(String needPayOrder) {
        this.needPayOrder = needPayOrder;
    }

    public String getLimitiCarType() {
        return limitiCarType;
    }

    public void setLimitiCarType(String limitiCarType) {
        this.limitiCarType = limitiCarType;
    }

    public int getAliUnseStatus() {
        return aliUnseStatus;
    }

    public void setAliUnseStatus(int aliUnseStatus) {
        this.aliUnseStatus = aliUnseStatus;
    }

    public String getBankCardCountDesc() {
        return bankCardCountDesc;
    }

    public void setBankCardCountDesc(String bankCardCountDesc) {
        this.bankCardCountDesc = bankCardCountDesc;
    }

    public String getCouponCountDesc() {
        return couponCountDesc;
    }

    public void setCouponCountDesc(String couponCountDesc) {
        this.couponCountDesc = couponCountDesc;
    }

    public String getGiftCountDesc() {
        return giftCountDesc;
    }

    public void setGiftCountDesc(String giftCountDesc) {
        this.giftCountDesc = giftCountDesc;
    }

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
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

    public String getISENABLECREDITCARDBIND() {
        return ISENABLECREDITCARDBIND;
    }

    public void setISENABLECREDITCARDBIND(String ISENABLECREDITCARDBIND) {
        this.ISENABLECREDITCARDBIND = ISENABLECREDITCARDBIND;
    }

    public int getLiPinNum() {
        return liPinNum;
    }

    public void setLiPinNum(int liPinNum) {
        this.liPinNum = liPinNum;
    }

    public int getUnfinishNum() {
        return unfinishNum;
    }

    public void setUnfinishNum(int unfinishNum) {
        this.unfinishNum = unfinishNum;
    }

    public double getFaPiaoSum() {
        return faPiaoSum;
    }

    public void setFaPiaoSum(double faPiaoSum) {
        this.faPiaoSum = faPiaoSum;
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

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getBeInvited() {
        return beInvited;
    }

    public void setBeInvited(int beInvited) {
        this.beInvited = beInvited;
    }

    public int getFaPiaoNum() {
        return faPiaoNum;
    }

    public void setFaPiaoNum(int faPiaoNum) {
        this.faPiaoNum = faPiaoNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * The accessor pair is named getUserName/setUserName while the field is username. Tools that
     * map by field name see username, and tools that map by bean property see userName.
     */
    public String getUserName() {
        return username;
    }

    public void setUserName(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }


}
