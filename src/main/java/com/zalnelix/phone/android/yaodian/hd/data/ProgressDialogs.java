package com.zalnelix.phone.android.yaodian.hd.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads Alipay's "key=value" replies for AlipayResult.
 */
public class ProgressDialogs {

	/**
	 * Splits s on sep and each part on its first "=", so a value holding "=" (the base64 sign)
	 * stays whole. Values keep their braces and quotes; AlipayResult strips them.
	 */
	public static JSONObject parseJson(String s, String sep) {
		JSONObject json = new JSONObject();
		for (String part : s.split(sep)) {
			int i = part.indexOf('=');
			if (i > 0) {
				try {
					json.put(part.substring(0, i), part.substring(i + 1));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}
}
