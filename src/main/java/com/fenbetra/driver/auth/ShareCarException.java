/*
 * Checked exception that carries an integer status code along with the usual message and cause.
 * Any constructor that takes no status code leaves it at -1, and setStatusCode can change it after
 * construction.
 */
package com.fenbetra.driver.auth;

public class ShareCarException extends Exception {
	public static final long serialVersionUID = -8220556234280073360L;
	/**
	 * -1 stands for "no code given": new ShareCarException("x").getStatusCode() returns -1.
	 */
	public int statusCode = -1;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public ShareCarException(Exception bucketServiceException) {
		
		super(bucketServiceException);
	}

	public ShareCarException(String msg) {
		
		super(msg);
	}

	public ShareCarException(String msg, int statusCode) {

		super(msg);
		this.statusCode = statusCode;
	}

	public ShareCarException(String msg, Exception cause) {

		super(msg, cause);
	}

	public ShareCarException(String msg, Exception cause, int statusCode) {

		super(msg, cause);
		this.statusCode = statusCode;
	}

	public ShareCarException() {

		super();
	}

	public ShareCarException(String message, Throwable cause) {

		super(message, cause);
	}

	public ShareCarException(Throwable cause) {

		super(cause);
	}

	/**
	 * Only the code is set here; the message and cause stay null.
	 */
	public ShareCarException(int statusCode) {
		
		this.statusCode = statusCode;
	}
}
