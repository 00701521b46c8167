/*
 * Holds one advert entry (id, title, picture URL and link URL) in public fields whose accessors
 * only read or assign them.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

public class AdBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
	 * changes. Altering it makes them fail with InvalidClassException.
	 */
	public static final long serialVersionUID = -3823865114207416593L;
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
