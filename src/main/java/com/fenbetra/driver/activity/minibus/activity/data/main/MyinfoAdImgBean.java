/*
 * Holds one image entry with an id, link address, picture address, status and title, each stored
 * and returned unchanged by its accessors.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

public class MyinfoAdImgBean {

    /**
     * A long, so ids above Integer.MAX_VALUE (2147483647) fit; narrowing one to int would wrap it
     * to a different, possibly negative, number.
     */
    public long id;
    public String linkURL;
    public String pictureURL;
    public int status;
    public String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
