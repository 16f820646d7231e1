/*
 * Lazily created singleton whose run method starts a CollectedInfoUploadTask on a new thread. It
 * holds the application context, the query helper, a lock file path in the app's files directory
 * and a lock object from GlobalCache. Its channel and lock fields for a file lock are
 * package-visible so the task can use them.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.Context;
import android.util.Log;

import com.zalnelix.phone.android.pull.util.GlobalCache;
import com.zalnelix.phone.android.pull.util.LogUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class StartupHook{
	final static String LOGTAG = LogUtil.makeLogTag(StartupHook.class);
	private final int MAXTIMES = 3;
	private static StartupHook instance = null;
	Context context;
	QueryUtil queryutil=null;
	FileChannel channel=null;
	FileLock lock=null;
	String lock_file=null;
	Object olock;
	
	/**
	 * Not synchronized; only the context of the call that creates the instance is used.
	 */
	public static StartupHook getInstance(Context context)
	{
		if(instance==null)
		{
			instance = new StartupHook(context);
		}
		return instance;
	}
	
	public Object clone(){
		throw new RuntimeException("StartupHook should not be cloned!");
	}
	
	private StartupHook(Context context)
	{
		this.context = context.getApplicationContext();
		queryutil = QueryUtil.getInstance(context);
		// The lock file sits in the app's private files directory, so it does not depend on
		// external storage.
		lock_file = context.getFilesDir().getAbsolutePath() + "/pull_sever_lock";
		olock = GlobalCache.getInstance().getLock();
	}
	
	public void run(){
		Log.d(LOGTAG, "StartupHook.run()...");
		new Thread(new CollectedInfoUploadTask(this)).start();
	}
}
