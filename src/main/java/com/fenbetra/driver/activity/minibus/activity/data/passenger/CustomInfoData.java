/*
 * Serializable profile record for one customer account: identity and contact strings, registration
 * and login details, three double balances and several int codes. Every field is public, and each
 * getter or setter only reads or writes its field, so there is no validation, trimming or
 * conversion anywhere in the class. No field is transient, so Java serialization writes every
 * value into the stream, including acessToken, idCard and mobile. No serialVersionUID is declared,
 * so Java derives one from the class shape; adding or removing a field stops earlier serialized
 * instances from loading.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class CustomInfoData implements Serializable{

    public int id;
    public String nick;
    public String loginName;
    /**
     * The field is spelled acessToken, and getAcessToken and setAcessToken use the same spelling.
     * Any name-based mapping must match this exact spelling.
     */
    public String acessToken;
    public String tokenChangeTime;
    /**
     * sex, customFromType, registerType, status, lastLoginFromType and isSiji are raw int codes.
     * Any int is accepted, and an unset field reads 0, the same as a code of 0.
     */
    public int sex;
    public String headPicUrl;
    public int customFromType;
    public String inviteCode;
    public String realName;
    public String idCard;
    public String birthday;
    public int regCityId;
    public String mobile;
    /**
     * insertTime, updateTime, lastLoginTime, birthday and tokenChangeTime are unparsed strings.
     * Ordering or comparing them requires parsing first.
     */
    public String insertTime;
    public String registerIp;
    public int registerType;
    public String urgentContact;
    public String urgentContactPhone;
    public String imei;
    public int status;
    public String updateTime;
    public String lastLoginTime;
    public int lastLoginFromType;
    /**
     * These three balances are explicitly initialized to 0.0, matching Java's default, so a new
     * instance shows zero balances rather than any marker for "unknown".
     */
    public double zengSongMoney = 0.0;
    public double money = 0.0;
    public double jiFen = 0.0;
    /**
     * Held as an int rather than a boolean, so nothing here limits it to 0 or 1.
     */
    public int isSiji;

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

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAcessToken() {
        return acessToken;
    }

    public void setAcessToken(String acessToken) {
        this.acessToken = acessToken;
    }

    public String getTokenChangeTime() {
        return tokenChangeTime;
    }

    public void setTokenChangeTime(String tokenChangeTime) {
        this.tokenChangeTime = tokenChangeTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public int getCustomFromType() {
        return customFromType;
    }

    public void setCustomFromType(int customFromType) {
        this.customFromType = customFromType;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRegCityId() {
        return regCityId;
    }

    public void setRegCityId(int regCityId) {
        this.regCityId = regCityId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public String getUrgentContact() {
        return urgentContact;
    }

    public void setUrgentContact(String urgentContact) {
        this.urgentContact = urgentContact;
    }

    public String getUrgentContactPhone() {
        return urgentContactPhone;
    }

    public void setUrgentContactPhone(String urgentContactPhone) {
        this.urgentContactPhone = urgentContactPhone;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getLastLoginFromType() {
        return lastLoginFromType;
    }

    public void setLastLoginFromType(int lastLoginFromType) {
        this.lastLoginFromType = lastLoginFromType;
    }

    public double getZengSongMoney() {
        return zengSongMoney;
    }

    public void setZengSongMoney(double zengSongMoney) {
        this.zengSongMoney = zengSongMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getJiFen() {
        return jiFen;
    }

    public void setJiFen(double jiFen) {
        this.jiFen = jiFen;
    }

    public int getIsSiji() {
        return isSiji;
    }

    public void setIsSiji(int isSiji) {
        this.isSiji = isSiji;
    }
}
