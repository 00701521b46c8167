/*
 * Holds a flat set of configurable values: on/off switches stored as ints, count-downs and
 * intervals, list display limits and a discount rate, range and theme-time strings, and texts and
 * URLs. Each field's initializer is the value an instance carries until a setter or a direct write
 * to the public field replaces it, and none of the setters checks its input. Only getUpdateInfoUrl
 * adds logic: it substitutes ServerUrls.BUSINESS_LOGIN_URL when the stored URL is null or empty.
 * Every field type is a primitive, String or Integer, so a whole instance can go through Java
 * serialization.
 */
package com.fenbetra.driver.bean;

import android.text.TextUtils;

import java.io.Serializable;

import app.config2.ServerUrls;

/**
 * 中心配置
 */
public class SystemConfigBean implements Serializable {

    /**
     * Status and message have no initializer, so a new instance holds 0 and null.
     */
    public int status;
    public String msg;
    /** 计算方式 */
    public int calculateType = 1;
    /**
     * Both list limits start at 100000.0. Like the discount rate below, they are doubles and take
     * any value, including negatives or NaN.
     */
    public double listShowMS = 100000.0;
    public double listShowMY = 100000.0;
    /** 折扣率 */
    public double listShowDiscountMS = 1.0;
    
    /** 是否使用html5 */
    public int useHtml5 = 0;
    
    /** 是否启用生成里程费功能 */
    public int changeMileage = 0;
    
    /** 是否开启推荐拉新功能 */
    public int inviteJoin = 0;
    
    /** 是否开启商家入驻页面 */
    public int businessApplicationFunction = 0;
    
    /** 是否开启平台发单功能 */
    public int platformSendsOrderFunction = 0;
    
    /** 平台发单默认接受单还是拒绝单 */
    public int platformSendsOrderDefault = 0;
    
    /** 新单显示的倒计时时间 */
    public int newOrderCountDown = 3;
    
    /** 弹窗显示取消，倒计时时间 */
    public int orderCancelCountDown = 3;
    
    /** 弹窗显示失败，倒计时时间 */
    public int orderFailCountDown = 3;
    
    /** 弹窗显示成功，倒计时时间*/
    public int orderSuccessCountDown = 15;
    
    /** 弹窗显示发送中，倒计时时间*/
    public int orderSendingCountDown = 15;
    
    /** 在极速抢单中，弹窗显示失败，倒计时时间*/
    public int orderSuccessFailCountDown = 3;
    
    /** 在极速抢单中，查看详情页面，对于已取消订单倒计时时间*/
    public int orderSuccessCancelCountDown = 15;
    
    /** 程序运行中的常用提示框，倒计时消失的间隔时间 */
    public int orderTipsCountDown = 3;
    
    /** 订单距离范围设置 */
    public String orderRangeSettings = "3,6,9";
    
    /** 通知栏订单推送的倒计时 */
    public int notifyCountDown = 15;

    /** 是否显示新单或者旧单 */
    public int showNewOrOldOrder = 1;

    /** 无语音播报，自动语音播报等待时间 */
    public int noSpeechWaitTime = 10;

    /** 已出发倒计时报单时间 */
    public int orderOutTime = 90;
    
    /** 已出发二级倒计时报单时间 */
    public int twoPopTime = 40;
    
    /** 已出发三级倒计时报单时间 */
    public int threePopTime = 80;
    
    /** GPS非正常情况播报倒计时 */
    public int gpsExceptionCountDown = 5;
    
    /** 司机加盟是否开启 */
    public int driverJoinOpening = 1;
    
    /** 司机加盟页面名称 */
    public String driverJoinName = "\u53f8\u673a\u52a0\u76df";
    
    /** 司机加盟页面地址*/
    public String driverJoinUrl = "";
    
    /** 司机活动是否开启 */
    public int activityJoin = 1;
    
    /** 更新地址倒计时 */
    public int updateAddressCountDown = 15;

    /** 通知栏订单推送H5地址或者视图 */
    public int useNotifyH5 = 0;

    /** 自动暂停等待时间倒计时 */
    public int autoPauseWaitTime = 10;
    
    /** 余额不足更新余额倒计时 */
    public int insufficientMoneyCountDown = 20;
    
    /** 欠费更新费倒计时 */
    public int owingMoneyCountDown = 120;
    
    /** 未查看订单播报间隔 */
    public int serialSpeakInterval = 5;
    
    /** 异常订单完成上传轨迹 */
    public int completeTrackTime = 120;
    
    /** 异常订单完成上传轨迹 */
    public int completeTrackDistance = 800;
    
    /** 司机升级下载地址*/
    public String updateInfoUrl = "";
    
    /** 计算取值优先级 */
    public int calculateSelectValuePriority = 1;

    /** 界面背景切换白色背景开始时间 */
    public String dayThemeStartTime = "06:00:00";

    /** 界面背景切换白色背景结束时间 */
    public String dayThemeEndTime = "18:00:00";

    /** 接单语音播报结束回调时间 */
    public int newOrderSpeakOverTime = 5000;

    /** 司机接单未应答乘客给予提醒功能开关 */
    public Integer receivedPassengerMsgSwitch = 1;

    /** 后台配置更新司机状态文本是否展示 */
    public String updataSijiBtn;
    
    /** 错误信息弹窗展示间隔时间 */
    public Integer showErrorDialogInterval = 120000;
    
    /** 接单未应答语音播报文本 */
    public String receivedPassengerMsgText;

    /**
     * Starts at 0 and is read and written only through plain accessors.
     */
    public int openBtn = 0;

    /**
     * Defaults to 1. Like every getter here except getUpdateInfoUrl, it returns the field exactly
     * as stored.
     */
    public int getCalculateSelectValuePriority() {
        return calculateSelectValuePriority;
    }

    public void setCalculateSelectValuePriority(int calculateSelectValuePriority) {
        this.calculateSelectValuePriority = calculateSelectValuePriority;
    }

    public int getUpdateAddressCountDown() {
        return updateAddressCountDown;
    }

    /**
     * Count-down setters accept zero or negative numbers, so any lower bound has to be enforced by
     * whoever uses the value.
     */
    public void setUpdateAddressCountDown(int updateAddressCountDown) {
        this.updateAddressCountDown = updateAddressCountDown;
    }

    public int getActivityJoin() {
        return activityJoin;
    }

    public void setActivityJoin(int activityJoin) {
        this.activityJoin = activityJoin;
    }

    /**
     * The default name is written as Unicode escapes in the initializer, and the setter can
     * replace it with any text, including null.
     */
    public String getDriverJoinName() {
        return driverJoinName;
    }

    public void setDriverJoinName(String driverJoinName) {
        this.driverJoinName = driverJoinName;
    }

    /**
     * Returns the field unchanged, with no fallback like the one in getUpdateInfoUrl, so callers
     * get whatever was stored, null included.
     */
    public String getDriverJoinUrl() {
        return driverJoinUrl;
    }

    public void setDriverJoinUrl(String driverJoinUrl) {
        this.driverJoinUrl = driverJoinUrl;
    }

    /**
     * Defaults to 1, while switches such as useHtml5 and inviteJoin start at 0.
     */
    public int getDriverJoinOpening() {
        return driverJoinOpening;
    }

    public void setDriverJoinOpening(int driverJoinOpening) {
        this.driverJoinOpening = driverJoinOpening;
    }

    /**
     * Defaults to 5 and is returned with no minimum applied.
     */
    public int getGpsExceptionCountDown() {
        return gpsExceptionCountDown;
    }

    public void setGpsExceptionCountDown(int gpsExceptionCountDown) {
        this.gpsExceptionCountDown = gpsExceptionCountDown;
    }

    /**
     * The three staged times default to 90, 40 and 80 for orderOutTime, twoPopTime and
     * threePopTime. Nothing here keeps them in any order relative to each other.
     */
    public int getThreePopTime() {
        return threePopTime;
    }

    public void setThreePopTime(int threePopTime) {
        this.threePopTime = threePopTime;
    }

    public int getTwoPopTime() {
        return twoPopTime;
    }

    public void setTwoPopTime(int twoPopTime) {
        this.twoPopTime = twoPopTime;
    }

    public int getNoSpeechWaitTime() {
        return noSpeechWaitTime;
    }

    public void setNoSpeechWaitTime(int noSpeechWaitTime) {
        this.noSpeechWaitTime = noSpeechWaitTime;
    }

    public int getOrderOutTime() {
        return orderOutTime;
    }

    public void setOrderOutTime(int orderOutTime) {
        this.orderOutTime = orderOutTime;
    }

    public int getShowNewOrOldOrder() {
        return showNewOrOldOrder;
    }

    public void setShowNewOrOldOrder(int showNewOrOldOrder) {
        this.showNewOrOldOrder = showNewOrOldOrder;
    }

    public int getChangeMileage() {
        return changeMileage;
    }

    public void setChangeMileage(int changeMileage) {
        this.changeMileage = changeMileage;
    }

    /**
     * Defaults to 1.0. The setter does not bound it, so values above 1 or below 0 are stored as
     * given.
     */
    public double getListShowDiscountMS() {
        return listShowDiscountMS;
    }

    public void setListShowDiscountMS(double listShowDiscountMS) {
        this.listShowDiscountMS = listShowDiscountMS;
    }

    /**
     * calculateType and calculateSelectValuePriority both default to 1 and are separate fields, so
     * setting one leaves the other unchanged.
     */
    public int getCalculateType() {
        return calculateType;
    }

    public void setCalculateType(int calculateType) {
        this.calculateType = calculateType;
    }

    public double getListShowMS() {
        return listShowMS;
    }

    public void setListShowMS(double listShowMS) {
        this.listShowMS = listShowMS;
    }

    public double getListShowMY() {
        return listShowMY;
    }

    public void setListShowMY(double listShowMY) {
        this.listShowMY = listShowMY;
    }

    /**
     * Plain accessors over the public status and msg fields; a direct field write and the setter
     * have the same effect.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUseHtml5() {
        return useHtml5;
    }

    public void setUseHtml5(int useHtml5) {
        this.useHtml5 = useHtml5;
    }

    public int getInviteJoin() {
        return inviteJoin;
    }

    public void setInviteJoin(int inviteJoin) {
        this.inviteJoin = inviteJoin;
    }

    public int getBusinessApplicationFunction() {
        return businessApplicationFunction;
    }

    public void setBusinessApplicationFunction(int businessApplicationFunction) {
        this.businessApplicationFunction = businessApplicationFunction;
    }

    public int getPlatformSendsOrderFunction() {
        return platformSendsOrderFunction;
    }

    public void setPlatformSendsOrderFunction(int platformSendsOrderFunction) {
        this.platformSendsOrderFunction = platformSendsOrderFunction;
    }

    /**
     * Defaults to 0. It is stored as an int, so values other than 0 and 1 are kept too.
     */
    public int getPlatformSendsOrderDefault() {
        return platformSendsOrderDefault;
    }

    public void setPlatformSendsOrderDefault(int platformSendsOrderDefault) {
        this.platformSendsOrderDefault = platformSendsOrderDefault;
    }

    /**
     * The order pop-up count-downs default to 3 for new, cancel, fail, orderSuccessFail and tips,
     * and to 15 for success, sending and orderSuccessCancel.
     */
    public int getNewOrderCountDown() {
        return newOrderCountDown;
    }

    public void setNewOrderCountDown(int newOrderCountDown) {
        this.newOrderCountDown = newOrderCountDown;
    }

    public int getOrderCancelCountDown() {
        return orderCancelCountDown;
    }

    public void setOrderCancelCountDown(int orderCancelCountDown) {
        this.orderCancelCountDown = orderCancelCountDown;
    }

    public int getOrderFailCountDown() {
        return orderFailCountDown;
    }

    public void setOrderFailCountDown(int orderFailCountDown) {
        this.orderFailCountDown = orderFailCountDown;
    }

    public int getOrderSuccessCountDown() {
        return orderSuccessCountDown;
    }

    public void setOrderSuccessCountDown(int orderSuccessCountDown) {
        this.orderSuccessCountDown = orderSuccessCountDown;
    }

    public int getOrderSendingCountDown() {
        return orderSendingCountDown;
    }

    public void setOrderSendingCountDown(int orderSendingCountDown) {
        this.orderSendingCountDown = orderSendingCountDown;
    }

    public int getOrderSuccessFailCountDown() {
        return orderSuccessFailCountDown;
    }

    public void setOrderSuccessFailCountDown(int orderSuccessFailCountDown) {
        this.orderSuccessFailCountDown = orderSuccessFailCountDown;
    }

    public int getOrderSuccessCancelCountDown() {
        return orderSuccessCancelCountDown;
    }

    public void setOrderSuccessCancelCountDown(int orderSuccessCancelCountDown) {
        this.orderSuccessCancelCountDown = orderSuccessCancelCountDown;
    }

    public int getOrderTipsCountDown() {
        return orderTipsCountDown;
    }

    public void setOrderTipsCountDown(int orderTipsCountDown) {
        this.orderTipsCountDown = orderTipsCountDown;
    }

    /**
     * Returns the comma-separated text as stored, "3,6,9" by default. Splitting and parsing it
     * into numbers is left to callers, which must cope with null or malformed text if the setter
     * was given it.
     */
    public String getOrderRangeSettings() {
        return orderRangeSettings;
    }

    public void setOrderRangeSettings(String orderRangeSettings) {
        this.orderRangeSettings = orderRangeSettings;
    }

    /**
     * Defaults to 15, the same as updateAddressCountDown; the two are separate fields.
     */
    public int getNotifyCountDown() {
        return notifyCountDown;
    }

    public void setNotifyCountDown(int notifyCountDown) {
        this.notifyCountDown = notifyCountDown;
    }

    public int getUseNotifyH5() {
        return useNotifyH5;
    }

    public void setUseNotifyH5(int useNotifyH5) {
        this.useNotifyH5 = useNotifyH5;
    }

    /**
     * autoPauseWaitTime and noSpeechWaitTime both default to 10, and serialSpeakInterval defaults
     * to 5.
     */
    public int getAutoPauseWaitTime() {
        return autoPauseWaitTime;
    }

    public void setAutoPauseWaitTime(int autoPauseWaitTime) {
        this.autoPauseWaitTime = autoPauseWaitTime;
    }

    public int getInsufficientMoneyCountDown() {
        return insufficientMoneyCountDown;
    }

    public void setInsufficientMoneyCountDown(int insufficientMoneyCountDown) {
        this.insufficientMoneyCountDown = insufficientMoneyCountDown;
    }

    /**
     * owingMoneyCountDown defaults to 120 and insufficientMoneyCountDown to 20; the two are
     * independent values.
     */
    public int getOwingMoneyCountDown() {
        return owingMoneyCountDown;
    }

    public void setOwingMoneyCountDown(int owingMoneyCountDown) {
        this.owingMoneyCountDown = owingMoneyCountDown;
    }
    
    public int getSerialSpeakInterval() {
        return serialSpeakInterval;
    }

    public void setSerialSpeakInterval(int serialSpeakInterval) {
        this.serialSpeakInterval = serialSpeakInterval;
    }
    
    /**
     * completeTrackTime defaults to 120 and completeTrackDistance to 800. Both are plain ints with
     * no unit conversion in this class.
     */
    public int getCompleteTrackTime() {
        return completeTrackTime;
    }

    public void setCompleteTrackTime(int completeTrackTime) {
        this.completeTrackTime = completeTrackTime;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both fall back to
     * ServerUrls.BUSINESS_LOGIN_URL. Whitespace-only text is not empty and is returned as is.
     * Because of the fallback, passing the getter's result back through the setter stores the
     * fallback URL in place of the empty value.
     */
    public String getUpdateInfoUrl() {
        //如果为空默认地址
        return TextUtils.isEmpty(updateInfoUrl) ? ServerUrls.BUSINESS_LOGIN_URL :updateInfoUrl;
    }

    public void setUpdateInfoUrl(String updateInfoUrl) {
        this.updateInfoUrl = updateInfoUrl;
    }

    public int getCompleteTrackDistance() {
        return completeTrackDistance;
    }

    public void setCompleteTrackDistance(int completeTrackDistance) {
        this.completeTrackDistance = completeTrackDistance;
    }

    /**
     * Both theme times default to "06:00:00" and "18:00:00" and stay text here. Comparing them
     * with a clock time needs parsing by the caller, and nothing checks that the start comes
     * before the end.
     */
    public String getDayThemeStartTime() {
        return dayThemeStartTime;
    }

    public void setDayThemeStartTime(String dayThemeStartTime) {
        this.dayThemeStartTime = dayThemeStartTime;
    }

    public String getDayThemeEndTime() {
        return dayThemeEndTime;
    }

    public void setDayThemeEndTime(String dayThemeEndTime) {
        this.dayThemeEndTime = dayThemeEndTime;
    }

    /**
     * Defaults to 5000 and is a plain int, unlike the two Integer fields further down.
     */
    public int getNewOrderSpeakOverTime() { return newOrderSpeakOverTime; }

    public void setNewOrderSpeakOverTime(int newOrderSpeakOverTime) { this.newOrderSpeakOverTime = newOrderSpeakOverTime; }

    /**
     * Returns a boxed Integer. After setReceivedPassengerMsgSwitch(null) it returns null, and
     * assigning that to an int throws NullPointerException.
     */
    public Integer getReceivedPassengerMsgSwitch() { return receivedPassengerMsgSwitch;};

    public void setReceivedPassengerMsgSwitch(Integer receivedPassengerMsgSwitch) { this.receivedPassengerMsgSwitch = receivedPassengerMsgSwitch;}
    
    /**
     * Has no initializer, so it is null until set.
     */
    public String getUpdataSijiBtn() {
        return updataSijiBtn;
    }
    
    public void setUpdataSijiBtn(String updataSijiBtn) {
        this.updataSijiBtn = updataSijiBtn;
    }
    
    /**
     * Also boxed, with a default of 120000. Unboxing a null from it throws NullPointerException,
     * just like the switch above.
     */
    public Integer getShowErrorDialogInterval() {
        return showErrorDialogInterval;
    }
    
    public void setShowErrorDialogInterval(Integer showErrorDialogInterval) {
        this.showErrorDialogInterval = showErrorDialogInterval;
    }

    public int getOpenBtn() {
        return openBtn;
    }

    public void setOpenBtn(int openBtn) {
        this.openBtn = openBtn;
    }

    /**
     * Has no initializer, so this returns null until the setter runs.
     */
    public String getReceivedPassengerMsgText() {
        return receivedPassengerMsgText;
    }

    public void setReceivedPassengerMsgText(String receivedPassengerMsgText) {
        this.receivedPassengerMsgText = receivedPassengerMsgText;
    }
}
