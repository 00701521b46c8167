/*
 * Adds one string, the path a file was saved under, to whatever BaseBean holds, and its getter and
 * setter return and assign it unchanged.
 */
package com.fenbetra.driver.bean.data;

import com.fenbetra.driver.bean.BaseBean;

/****
 * 上传文件后返回的数据
 *
 *
 */
public class UploadFileBean extends BaseBean {
    /**
     * 序列化Id
     */
    public static final long serialVersionUID = 8230903600026407288L;
    /**
     * 保存路径
     */
    public String saveFilePath;

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }


}
