/*
 * Sends text GET and POST requests through NetUtils, and fetches raw bytes itself with the
 * HttpClient from AppManager. fetchWithParams and the one-argument post both end in post(url,
 * Map), the latter with an empty map.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.util.Log;

import com.zalnelix.phone.android.yaodian.health.AppManager;
import com.zalnelix.phone.android.yaodian.hd.cache.NetUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 应用的 HTTP 请求：GET 与 POST 由 NetUtils 完成，非 200 或出错时返回 null。
 */
public class HttpUtil {
	private static final String TAG = "HttpUtil";

	public static String get(String url) {
		return NetUtils.getInstance().httpGet(url);
	}

	/**
	 * POST，参数以 UTF-8 表单放在请求体里，不进 URL
	 */
	public static String fetchWithParams(String url, HashMap<String, String> params) {
		return post(url, params);
	}

	public static String post(String url, Map params) {
		return NetUtils.getInstance().httpPost(url, params);
	}

	public static String post(String url) {
		return post(url, new HashMap());
	}

	/**
	 * GET 的原始字节，走 AppManager 共用的 HttpClient
	 */
	public static byte[] getBytes(String url) {
		try {
			HttpResponse response = AppManager.getInstance().getHttpClient().execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			// The body is read before the status is checked, so the entity is consumed either way.
			// A 200 with no entity returns null.
			byte[] data = entity == null ? null : EntityUtils.toByteArray(entity);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return data;
			}
		} catch (Exception e) {
			// Any exception, such as a failed connection, is logged and ends in null, so callers
			// cannot tell it apart from a non-200 reply.
			Log.e(TAG, e.getMessage(), e);
		}
		return null;
	}
}
