package com.zalnelix.phone.android.yaodian.hd.data;

/**
 * Base64 text for RsaUtils: keys and signatures travel as one line of standard Base64.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
