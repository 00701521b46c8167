package com.fenbetra.driver.bean.data;

/**
 * 上传轨迹文件的返回（TRACK_ADD_URL），status 0 表示需要重传
 */
public class UploadGpsVO extends BaseResultData {
}
