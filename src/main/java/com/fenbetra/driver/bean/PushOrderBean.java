/*
 * Serializable base for push messages: metadata in a PushOrderDataBean, a string origin, a title,
 * an int type, and a simulation flag that starts false. Each subclass adds its own typed
 * description field, so the payload shape depends on which subclass is used.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

/**
 * 推送类型对应的 数据
 */
public class PushOrderBean  implements Serializable{

	/**
	 * Fixed version id, so serialized forms stay compatible only while the field layout stays
	 * compatible.
	 */
	public static final long serialVersionUID = 1823188860993593347L;

	/** 元数据*/
	public PushOrderDataBean custom_content;
	
	/** 推送来源标识 1-300+ 乘客 6S页一招手  其他定义待续  和账号绑定*/
	public String origin;
	
	/** 标题 */
	public String title;
	
	/** 消息类型 1新订单 2订单取消 */
	public int type;
	
	/** 是否模拟推送 */
	public boolean isSimulationPush = false;

	public PushOrderDataBean getCustom_content() {
		return custom_content;
	}

	public String getOrigin() {
		return origin;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isSimulationPush() {
		return isSimulationPush;
	}

	public void setCustom_content(PushOrderDataBean custom_content) {
		this.custom_content = custom_content;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * The setter drops the "is" prefix, while its getter is isSimulationPush.
	 */
	public void setSimulationPush(boolean isSimulationPush) {
		this.isSimulationPush = isSimulationPush;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
