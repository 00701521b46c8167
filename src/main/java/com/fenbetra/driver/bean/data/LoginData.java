/*
 * Holds a login reply's fields and, through static methods, keeps an auth cookie in the
 * preferences returned by the application instance, under the key authcookie.
 */
package com.fenbetra.driver.bean.data;

import com.fenbetra.driver.ShareCarDriverApplication;

import java.io.Serializable;

public class LoginData implements Serializable {

	public String msg;
	public Integer status;
	public UserData custom;
	public String JSESSIONID;
	public String accessToken;
	
	/**
	 * Writes with commit(), which blocks until the write ends, and drops its boolean result.
	 * Saving an empty string makes IsLogin return false afterwards.
	 */
	public static void SaveCookie(String cookie) {
		ShareCarDriverApplication
				.getInstance()
				.getPreferences()
				.edit()
				.putString("authcookie",
						cookie).commit();
	}

	public static String getCookie() {
		return ShareCarDriverApplication
				.getInstance().getPreferences()
				.getString("authcookie", "");
	}

	public String getAccessToken() {
		return accessToken;
	}

	public UserData getCustom() {
		return custom;
	}

	public String getJSESSIONID() {
		return JSESSIONID;
	}

	public String getMsg() {
		return msg;
	}

	public Integer getStatus() {
		return status;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCustom(UserData custom) {
		this.custom = custom;
	}

	public void setJSESSIONID(String jSESSIONID) {
		JSESSIONID = jSESSIONID;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * accessToken is left out of this text.
	 */
	@Override
	public String toString() {
		return "LoginData [msg=" + msg + ", custom=" + custom + ", status="
				+ status + ", JSESSIONID=" + JSESSIONID +   "]";
	}

	/**
	 * Reads only the stored cookie, never any instance field: an absent key yields the empty
	 * default, so this returns false until SaveCookie stores a non-empty value.
	 */
	public static boolean IsLogin() {
		String cookie = getCookie();
		return cookie != null && !cookie.equals("");
	}

}
