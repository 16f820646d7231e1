package com.zalnelix.phone.android.yaodian.health.util;

import android.util.Log;

import com.zalnelix.phone.android.yaodian.health.AppManager;
import com.zalnelix.phone.android.yaodian.hd.cache.NetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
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
	 * GET，参数经 UTF-8 编码后加在 URL 的查询串上
	 */
	public static String fetchWithParams(String url, HashMap<String, String> params) {
		StringBuilder query = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Iterator<String> i = params.keySet().iterator(); i.hasNext();) {
				String key = i.next();
				query.append(separator).append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return get(query.toString());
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
			byte[] data = entity == null ? null : EntityUtils.toByteArray(entity);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return data;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return null;
	}
}
