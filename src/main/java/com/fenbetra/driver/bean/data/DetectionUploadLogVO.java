package com.fenbetra.driver.bean.data;

/**
 * 上传检测日志的返回（UPLOAD_LOG_URL）
 */
public class DetectionUploadLogVO extends BaseResultData {
}
