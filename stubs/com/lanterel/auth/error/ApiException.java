/*
 * Stand-in for the sign-in SDK's API error (outside code that no registry serves): an error that
 * a request answered with.
 */
package com.lanterel.auth.error;

public class ApiException extends Exception {
	private String detail;

	public ApiException(String message) {
		this(message, null);
	}

	public ApiException(String message, String detail) {
		super(message);
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
