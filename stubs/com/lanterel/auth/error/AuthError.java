/*
 * Stand-in for the sign-in SDK's authorization error (outside code that no registry serves).
 * Unchecked, since the SDK's request classes throw it without a throws clause. Nothing reads the
 * code or detail, so only the message is kept.
 */
package com.lanterel.auth.error;

public class AuthError extends RuntimeException {

	public AuthError(String code, String message, String detail) {
		super(message);
	}
}
