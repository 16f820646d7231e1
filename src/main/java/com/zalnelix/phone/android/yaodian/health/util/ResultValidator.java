/*
 * Static checks on reply strings and e-mail addresses, plus hex encoding of byte arrays through
 * Md5Util.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import com.zalnelix.phone.android.pull.common.Md5Util;

import java.util.regex.Pattern;

/**
 * 返回内容、邮箱的检查和密码参数的编码
 */
public class ResultValidator {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isValid(String s, boolean trim) {
		return StringUtil.isNotEmpty(s, trim);
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	// 十六进制编码，可以直接放在 URL 中
	public static String encode(byte[] data) {
		return Md5Util.toHexString(data);
	}
}
