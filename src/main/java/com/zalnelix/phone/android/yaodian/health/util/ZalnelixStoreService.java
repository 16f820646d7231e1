/*
 * Background service that queues request Bundles and caches byte payloads keyed by URL. onCreate
 * sizes a fixed thread pool from the pool_size string resource and registers a StoreStopReceiver
 * for ACTION_STORE_TASK broadcasts. It then starts a daemon TaskDispatchThread, which is handed
 * this service and so can reach taskQueue, executor, cacheStore and running. addTask admits only
 * Bundles that carry both an activity name and a URL. loadCache and saveCache use one of three
 * stores, chosen by a CACHE_ constant. onDestroy clears running, shuts the pool down and
 * unregisters the receiver.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import com.zalnelix.phone.android.yaodian.health.AppConstants;
import com.zalnelix.phone.android.yaodian.health.AppManager;
import com.zalnelix.phone.android.yaodian.health.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background service that queues tasks and reads/writes cached data
 */
public class ZalnelixStoreService extends Service implements AppConstants {
	public static final String LOG_TAG = "ZalnelixCouponService";
	/**
	 * The broadcast action that the receiver registered in onCreate listens for.
	 */
	public static final String ACTION_STORE_TASK = "com.zalnelix.phone.android.store.acts.ZalnelixStoreService";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ACTIVITY = "activity";
	public static final String KEY_RESULT = "result";
	public static final String KEY_RESULT_CACHE_TYPE = "result.cache.type";
	public static final String KEY_URL = "url";

	/**
	 * none : No cache
	 */
	public final static int CACHE_NONE = 0;
	/**
	 * file : file system
	 */
	public final static int CACHE_FILE = 1;
	/**
	 * prefs: GlobalContext cache
	 */
	public final static int CACHE_PREFS = 2;
	/**
	 * db : disk cache
	 */
	public final static int CACHE_DATABASE = 3;

	public final static int FLAG_ASYNC = 1;

	public final static int FLAG_SYNC = 0;

	private StoreStopReceiver receiver = null;
	/**
	 * Raw list of task Bundles; addTask appends to it while holding the service's monitor.
	 */
	LinkedList taskQueue = null;
	ExecutorService executor = null;
	AppManager cacheStore = null;
	/**
	 * Set true in onCreate just before the worker starts, and false in onDestroy.
	 */
	boolean running = false;
	private TaskDispatchThread worker = null;

	/**
	 * Binding is not offered: bindService receives no binder.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * onCreate
	 * 
	 * @see android.app.Service#onCreate()
	 */
	public void onCreate() {
		super.onCreate();
		running = false;
		taskQueue = new LinkedList();
		String poolSize = getString(R.string.pool_size);
		// pool_size must parse as an int of at least 1; a non-numeric value makes parseInt throw,
		// and newFixedThreadPool rejects values below 1, so onCreate fails in either case.
		executor = Executors.newFixedThreadPool(Integer.parseInt(poolSize));
		cacheStore = AppManager.getInstance();
		receiver = new StoreStopReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_STORE_TASK);
		registerReceiver(receiver, filter);
		worker = new TaskDispatchThread(this);
		// A daemon thread does not keep the VM alive on its own.
		worker.setDaemon(true);
		// running is set before start(), so it is already true when the worker thread begins.
		running = true;
		worker.start();
		AppLog.verboseWithTrace(LOG_TAG,
				"ZalnelixCouponService.onCreate() done. PoolSize=" + poolSize);
	}

	/**
	 * Apart from the superclass call, the start Intent is ignored; this only logs.
	 */
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		AppLog.verboseWithTrace(LOG_TAG,
				"ZalnelixCouponService.onStart() done.");
	}

	/**
	 * onDestroy
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	public void onDestroy() {
		super.onDestroy();
		running = false;
		// shutdown lets already submitted tasks finish but refuses new ones.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdown();
		}
		// Pairs with registerReceiver in onCreate; Android throws IllegalArgumentException for a
		// receiver that is not registered.
		unregisterReceiver(receiver);
		AppLog.verboseWithTrace(LOG_TAG,
				"ZalnelixCouponService.onStart() done.");
	}

	// ===============================================================================
	// Inner methods
	// ===============================================================================
	public synchronized void addTask(Bundle data) {
		String activityName = data.getString(KEY_ACTIVITY);
		String url = data.getString(KEY_URL);
		// The Bundle is dropped without notice unless both the activity name and the URL pass
		// StringUtil.isNotEmpty.
		boolean isValid = StringUtil.isNotEmpty(activityName, true)
				&& StringUtil.isNotEmpty(url, true);
		if (isValid) {
			taskQueue.add(data);
			AppLog.verboseWithTrace(LOG_TAG, "addTask:" + data);
		}
	}

	/**
	 * Returns null for CACHE_NONE or an unknown type, for a missing or unreadable file, or when
	 * reading fails.
	 */
	final byte[] loadCache(String url, int cacheType) {
		// The key is url.hashCode(), so URLs with equal hash codes share one entry; a hash of
		// -1234 maps to the file -1234.cache in getCacheDir().
		int hashCode = url.hashCode();
		byte[] buff = null;
		if (cacheType == CACHE_FILE) {
			// load file
			File file = new File(getCacheDir(), hashCode + ".cache");
			if (file.exists() && file.canRead()) {
				System.out.println("filecached:" + url);
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					// The buffer is sized from the file length cast to int.
					buff = new byte[(int) file.length()];
					fis.read(buff, 0, buff.length);
				} catch (Exception e) {
					AppLog.errorThrowable(
							"读取缓存文件出错：" + file.getAbsolutePath()
									+ " exception:" + e.getMessage(), e);
					buff = null;
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (Exception e) {
						}
					}
				}
			}
		} else if (cacheType == CACHE_PREFS) {
			// load prefs
			buff = (byte[]) cacheStore.get("" + hashCode);
		} else if (cacheType == CACHE_DATABASE) {
			// load database
			buff = cacheStore.getDiskCache().get(hashCode, 0L);
		}
		return buff;
	}

	/**
	 * Writes under the same url.hashCode() key that loadCache reads; a file write replaces any
	 * earlier file, and failures are logged rather than thrown.
	 */
	final void saveCache(String url, int cacheType, byte[] data) {
		int hashCode = url.hashCode();
		if (cacheType == CACHE_FILE) {
			File file = new File(getCacheDir(), hashCode + ".cache");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				fos.write(data);
				fos.flush();
			} catch (Exception e) {
				AppLog.errorThrowable(
						"写入缓存文件出错：" + file.getAbsolutePath() + " exception:"
								+ e.getMessage(), e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {
					}
				}
			}
		} else if (cacheType == CACHE_PREFS) {
			// The key is the hash code as text, e.g. "-1234", matching loadCache.
			cacheStore.put("" + hashCode, data);
		} else if (cacheType == CACHE_DATABASE) {
			// The entry is stored with the current time in milliseconds.
			cacheStore.getDiskCache().put(hashCode, data,
					System.currentTimeMillis());
		}
	}
}
