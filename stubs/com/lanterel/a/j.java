/*
 * Stand-in for the sign-in SDK's response helper under its obfuscated name (outside code that no
 * registry serves).
 */
package com.lanterel.a;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanterel.a.a.b;

public class j {

	/**
	 * The error a JSON response carries in its "error" field, or null when it carries none (or is
	 * not a JSON object).
	 */
	public static b c(String json) {
		try {
			JSONObject object = new JSONObject(json);
			if (object.has("error")) {
				return new b(object.optString("error"), json);
			}
		} catch (JSONException e) {
		}
		return null;
	}
}
