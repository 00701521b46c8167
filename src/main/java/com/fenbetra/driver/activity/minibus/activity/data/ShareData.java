/*
 * Serializable payload for sharing a web page: title, description, link and two thumbnail sources.
 * The fields are public and also have getters and setters.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 分享到微信的网页：标题、描述、链接，缩略图取网络图片（headPath）或本地资源（img）
 */
public class ShareData implements Serializable {

    public String title;
    public String content;
    public String url;
    public String headPath;
    /**
     * int that reads 0 when never set. The class comment pairs it with headPath as the
     * local-resource thumbnail source.
     */
    public int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
