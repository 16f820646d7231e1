/*
 * Keeps one lazily created instance whose maps, list and UserInfo are each created once and
 * returned by reference, so every caller reads and writes the same objects. getInstance is
 * synchronized, but the returned HashMap and ArrayList objects do no locking of their own.
 * locationAddress is a separate static field that starts as null.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.location.Address;

import com.zalnelix.phone.android.yaodian.hd.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 进程内共用的数据：图片缓存、分类、配置、设置、对话框栈、登录用户和定位到的地址
 */
public class CacheManager {
	public static Address locationAddress = null;
	private static CacheManager instance = null;
	private HashMap cache = new HashMap();
	private HashMap categories = new HashMap();
	private HashMap configMap = new HashMap();
	private ArrayList dialogStack = new ArrayList();
	private HashMap settings = new HashMap();
	private UserInfo userInfo = new UserInfo();

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	private CacheManager() {
	}

	// 图片缓存，值为 SoftReference
	public HashMap getCache() {
		return cache;
	}

	public HashMap getCategories() {
		return categories;
	}

	public HashMap getConfigMap() {
		return configMap;
	}

	public ArrayList getDialogStack() {
		return dialogStack;
	}

	public HashMap getSettings() {
		return settings;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
