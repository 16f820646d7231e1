/*
 * Null-tolerant emptiness checks plus MD5 hashing, HTML wrapping and HTML-to-text cleanup. encrypt
 * and toFileName share one MD5 helper over the UTF-8 bytes, so the same input gives the same hex
 * string from either.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.text.Html;

import com.zalnelix.phone.android.pull.common.Md5Util;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类。isNotEmpty：不为 null，且（trim 为 true 时去掉首尾空白后）不为空。
 */
public class StringUtil {

	public static boolean isNotEmpty(String s, boolean trim) {
		if (s == null) {
			return false;
		}
		// Example: " " gives true with trim false and false with trim true.
		return (trim ? s.trim() : s).length() > 0;
	}

	public static boolean isNotEmpty(String s) {
		return isNotEmpty(s, false);
	}

	public static boolean isEmpty(String s) {
		return !isNotEmpty(s, false);
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * 第一个匹配 regex 的子串，没有匹配时为 null
	 */
	public static String find(String s, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(s);
		return matcher.find() ? matcher.group() : null;
	}

	// 密码加密：MD5 的十六进制串
	public static String encrypt(String pwd) {
		return md5(pwd);
	}

	// 缓存文件名：url 的 MD5
	public static String toFileName(String url) {
		return md5(url);
	}

	public static String toHtml(String text) {
		// Each newline becomes <br/>, and a null text gives an empty body.
		return "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/></head><body>"
				+ nullToEmpty(text).replace("\n", "<br/>") + "</body></html>";
	}

	// 去掉剩余的标记，还原 HTML 实体，去掉首尾空白
	public static String cleanText(String html) {
		return Html.fromHtml(nullToEmpty(html)).toString().trim();
	}

	private static String md5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return Md5Util.toHexString(digest.digest(s.getBytes("UTF-8")));
		} catch (Exception e) {
			// A null s also lands here, because getBytes throws and the exception is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}
}
