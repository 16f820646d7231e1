/*
 * Stand-in for the sign-in SDK's API error under its obfuscated name (outside code that no
 * registry serves); it is the SDK's ApiException.
 */
package com.lanterel.a.a;

import com.lanterel.auth.error.ApiException;

public class b extends ApiException {

	public b(String message, String detail) {
		super(message, detail);
	}
}
