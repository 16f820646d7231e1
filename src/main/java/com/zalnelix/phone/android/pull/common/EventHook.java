/*
 * Records statistics events. sendEventMsg fills an EventMsg with the time in seconds, the
 * Pull_app_id string resource and the UMENG_CHANNEL meta-data. It then starts an EventHookSaver
 * thread on a fresh EventHook that copies this singleton's context, QueryUtil, lock-file path and
 * GlobalCache monitor. Threads therefore share everything except the message.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.Context;

import com.zalnelix.phone.android.pull.bean.EventMsg;
import com.zalnelix.phone.android.pull.util.GlobalCache;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * 事件统计：每条事件交给 EventHookSaver 在后台上传，上传不成功时存入收集文件
 */
public class EventHook {
	final static String LOGTAG = LogUtil.makeLogTag(EventHook.class);
	private static EventHook instance = null;
	Context mContext;
	QueryUtil queryutil = null;
	EventMsg em = null;
	FileChannel channel = null;
	FileLock lock = null;
	String lock_file = null;
	/**
	 * This is the process-wide monitor from GlobalCache, the same object every caller of getLock
	 * receives, so code in this process that locks it takes turns.
	 */
	Object olock;

	public static EventHook getInstance(Context context) {
		if (instance == null) {
			instance = new EventHook(context);
		}
		return instance;
	}

	/**
	 * Always throws, so the singleton can't be duplicated through clone.
	 */
	public Object clone() {
		throw new RuntimeException("EventHook should not be cloned!");
	}

	private EventHook(Context context) {
		mContext = context.getApplicationContext();
		queryutil = QueryUtil.getInstance(mContext);
		// Only the path is built here, inside the app's private files directory; no file is opened
		// or locked in this class.
		lock_file = context.getFilesDir().getAbsolutePath() + "/pull_sever_lock";
		olock = GlobalCache.getInstance().getLock();
	}

	// One copy per event, so each saver thread keeps its own message.
	private EventHook(EventHook hook, EventMsg em) {
		mContext = hook.mContext;
		queryutil = hook.queryutil;
		lock_file = hook.lock_file;
		olock = hook.olock;
		this.em = em;
	}

	public void sendEventMsg(String event, String userId, String value) {
		EventMsg msg = new EventMsg();
		msg.event = event;
		msg.user_id = userId;
		msg.value = value;
		// Whole seconds since the epoch; for example, 1700000000123 ms becomes 1700000000.
		msg.time = System.currentTimeMillis() / 1000;
		msg.app_id = mContext.getString(GlobalUtil.getInstance().getResid(mContext, "string", "Pull_app_id"));
		msg.channel = GlobalUtil.getInstance().getMetaData(mContext, "UMENG_CHANNEL");
		new Thread(new EventHookSaver(new EventHook(this, msg))).start();
	}
}
