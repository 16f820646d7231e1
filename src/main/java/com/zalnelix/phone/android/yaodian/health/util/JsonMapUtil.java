package com.zalnelix.phone.android.yaodian.health.util;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * JSON 对象与 HashMap 之间的转换
 */
public class JsonMapUtil {

	/**
	 * 把 JSON 对象的每个键以字符串值放入 map
	 */
	public static void fillMap(JSONObject json, HashMap map) {
		Iterator keys = json.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			map.put(key, json.optString(key));
		}
	}
}
