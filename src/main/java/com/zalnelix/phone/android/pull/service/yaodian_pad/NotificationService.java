/*
 * Background service that can be started but not bound. onCreate reads APP_ID and the
 * Pull_query_period string, builds QueryUtil, PullServerDb and DeviceInfoUtil, and then starts one
 * NotificationLoop thread with this service. onDestroy only sets threadDisable; the thread is
 * neither interrupted nor joined.
 */
package com.zalnelix.phone.android.pull.service.yaodian_pad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zalnelix.phone.android.pull.util.DeviceInfoUtil;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;
import com.zalnelix.phone.android.pull.util.PullServerDb;
import com.zalnelix.phone.android.pull.util.QueryUtil;

import java.util.HashMap;

/**
 * 后台推送服务：在 NotificationLoop 线程里按 query_period 向推送服务器查询新消息
 */
public class NotificationService extends Service {
	static final String LOGTAG = LogUtil.makeLogTag(NotificationService.class);
	/**
	 * Marked volatile so the loop thread sees the value set by onDestroy on the main thread.
	 */
	volatile boolean threadDisable = false;
	HashMap<String, String> msg = null;
	QueryUtil queryutil = null;
	String appId = null;
	PullServerDb db = null;
	DeviceInfoUtil device_info_util = null;
	String query_period = null; // 查询间隔（毫秒）

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appId = getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE).getString("APP_ID", "");
		query_period = getString(GlobalUtil.getInstance().getResid(this, "string", "Pull_query_period"));
		queryutil = QueryUtil.getInstance(getApplicationContext());
		db = new PullServerDb(this);
		device_info_util = new DeviceInfoUtil(this);
		Log.i(LOGTAG, "onCreate: appId=" + appId + " query_period=" + query_period);
		new Thread(new NotificationLoop(this)).start();
	}

	@Override
	public void onDestroy() {
		threadDisable = true;
		Log.i(LOGTAG, "onDestroy");
		super.onDestroy();
	}
}
