/*
 * Process-wide singleton that holds one monitor object. getInstance is synchronized, so concurrent
 * first calls still produce one instance and therefore one lock.
 */
package com.zalnelix.phone.android.pull.util;

/**
 * 进程内共用的锁：StartupHook 与 EventHook 写收集文件时都先锁住它
 */
public class GlobalCache {
	private static GlobalCache instance = null;
	/**
	 * Declared final, so getLock returns the same object for the life of the process.
	 */
	private final Object lock = new Object();

	public static synchronized GlobalCache getInstance() {
		if (instance == null) {
			instance = new GlobalCache();
		}
		return instance;
	}

	private GlobalCache() {
	}

	public Object getLock() {
		return lock;
	}
}
