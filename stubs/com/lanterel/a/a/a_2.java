/*
 * Stand-in for the sign-in SDK's authorization error under its obfuscated name (outside code
 * that no registry serves), as handed to the listener com.lanterel.a.b.b; c() is its message.
 */
package com.lanterel.a.a;

public class a_2 {
	private String message;

	public a_2(String message) {
		this.message = message;
	}

	public String c() {
		return message;
	}
}
