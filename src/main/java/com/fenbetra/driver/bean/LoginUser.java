/*
 * Non-Serializable holder of a username and an access token string, both public and mirrored by
 * accessors.
 */
package com.fenbetra.driver.bean;

public class LoginUser {
	public String username;
	public String acessToken;

	public String getAcessToken() {
		return acessToken;
	}

	public String getUsername() {
		return username;
	}

	public void setAcessToken(String acessToken) {
		this.acessToken = acessToken;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
