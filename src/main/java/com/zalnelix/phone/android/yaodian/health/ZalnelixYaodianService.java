/*
 * Runs a background service that accepts request bundles into a queue. onCreate creates the task
 * list and a fixed thread pool sized from a string resource. It then registers a
 * ServiceControlReceiver for ACTION, marks the service running and starts a daemon TaskWorker.
 * onBind returns null, so clients can start this service but not bind to it. addTask is
 * synchronized and queues only bundles whose activity and url strings pass StringUtil.isNotEmpty;
 * any other bundle is dropped without notice. onDestroy clears the running flag, shuts the pool
 * down and unregisters the receiver.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZalnelixYaodianService extends Service implements DataLoadListener {
	
	public static final String TAG = "ZalnelixYaodianService";
	
	public static final String ACTION = "com.zalnelix.phone.android.yaodian.ZalnelixYaodianService";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ACTIVITY = "activity";
	public static final String KEY_RESULT = "result";
	public static final String KEY_RESULT_CACHE_TYPE = "result.cache.type";
	public static final String KEY_URL = "url";
	
	/**
	 * Values that a request bundle can hold under KEY_TYPE.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_URGENT = 1;
	public static final int TYPE_RETRY = 2;
	public static final int TYPE_CANCEL = 3;
	
	public static final int PRIORITY_HIGH = 1;
	public static final int PRIORITY_LOW = 0;
	
	private ServiceControlReceiver receiver = null;
	LinkedList tasks = null;
	ExecutorService threadPool = null;
	/**
	 * Set to true before the worker thread starts, and set to false first in onDestroy.
	 */
	boolean running = false;
	
	private TaskWorker worker = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		running = false;
		tasks = new LinkedList();
		String poolSize = this.getString(R.string.thread_pool_size);
		// The resource must hold a positive integer: text that is not a number throws
		// NumberFormatException, and 0 makes newFixedThreadPool throw IllegalArgumentException.
		threadPool = Executors.newFixedThreadPool(Integer.parseInt(poolSize));
		receiver = new ServiceControlReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ZalnelixYaodianService.ACTION);
		this.registerReceiver(receiver, filter);
		worker = new TaskWorker(this);
		// A daemon thread does not keep the process alive by itself.
		worker.setDaemon(true);
		running = true;
		worker.start();
		Log.v(TAG, "ZalnelixYaodianService.onCreate() done. PoolSize=" + poolSize);
	}

	@Override
	public void onDestroy() {
		running = false;
		if (threadPool != null && !threadPool.isShutdown()) {
			// shutdown() refuses new work but lets tasks already submitted finish, and it does not
			// interrupt them.
			threadPool.shutdown();
		}
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public synchronized void addTask(Bundle task) {
		String activity = task.getString(ZalnelixYaodianService.KEY_ACTIVITY);
		String url = task.getString(ZalnelixYaodianService.KEY_URL);
		if (StringUtil.isNotEmpty(activity, true) && StringUtil.isNotEmpty(url, true)) {
			tasks.add(task);
			Log.i(TAG, "addTask:" + task);
		}
	}
}
