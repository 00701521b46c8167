/*
 * Reply whose data field holds a single token string.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * LOGIN_CONFIG_URL 返回的安全令牌
 */
public class TokenData extends BaseResultData {

	public Token data;

	public Token getData() {
		return data;
	}

	/**
	 * The nested object under data that carries the token string.
	 */
	public static class Token implements Serializable {
		public String token;

		public String getToken() {
			return token;
		}
	}
}
