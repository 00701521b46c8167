package com.fenbetra.driver.bean;

/**
 * 余额预警（YUJING_MSG_URL 返回），status: 1-余额充足 2-余额不足 3-余额已用完
 */
public class MoneyReminderBean extends BaseBean {
}
