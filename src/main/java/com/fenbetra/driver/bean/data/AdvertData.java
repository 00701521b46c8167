/*
 * Holds one advert record as a serializable value: an int id plus link, picture and title strings,
 * each a public field that also has a plain getter and setter.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 广告数据
 * 
 */
public class AdvertData implements Serializable {

	public int id;
	public String linkURL;
	public String pictureURL;
	public String title;

	public int getId() {
		return id;
	}

	public String getLinkURL() {
		return linkURL;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public String getTitle() {
		return title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
