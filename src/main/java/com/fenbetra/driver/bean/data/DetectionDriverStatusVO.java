/*
 * Adds a numeric code to the shared status and message reply.
 */
package com.fenbetra.driver.bean.data;

/**
 * 听单检测结果（DETECTION_DRIVER_STATUS_URL），也用于轨迹开始等只看 status 的返回；code 0 表示正常
 */
public class DetectionDriverStatusVO extends BaseResultData {

	public int code;

	public int getCode() {
		return code;
	}
}
