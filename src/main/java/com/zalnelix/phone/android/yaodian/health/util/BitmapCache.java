/*
 * Wraps a raw HashMap whose methods are all synchronized on the cache object, so threads can share
 * it. get casts to whatever type the caller expects, so a wrong type fails at the caller's
 * assignment.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import java.util.HashMap;

/**
 * 内存缓存：按字符串键存放图片的 SoftReference、图片或下载的数据
 */
public class BitmapCache {
	private HashMap map = new HashMap();

	public synchronized void put(String key, Object value) {
		map.put(key, value);
	}

	// 取出的值由调用者决定类型
	public synchronized <T> T get(String key) {
		return (T) map.get(key);
	}

	public synchronized boolean containsKey(String key) {
		return map.containsKey(key);
	}

	public synchronized void remove(String key) {
		map.remove(key);
	}

	public synchronized int size() {
		return map.size();
	}

	public synchronized void clear() {
		map.clear();
	}
}
