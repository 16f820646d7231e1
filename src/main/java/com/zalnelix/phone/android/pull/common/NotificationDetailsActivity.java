/*
 * Shows one push message opened from its notification. The title, content, app id, message id and
 * URL come from the Intent extras that Notifier adds. The callback Activity's package and class
 * names come from pull_client_preferences. The OK button's NotificationClickListener gets this
 * Activity and the message URL, so it can use those fields along with isClicked and queryutil.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

/**
 * 推送消息详情：标题和内容；点按钮打开消息的链接，没有链接时回到应用（ServiceManager 记下的回调 Activity）
 */
public class NotificationDetailsActivity extends Activity {
	String callbackActivityPackageName;
	String callbackActivityClassName;
	String appId;
	String msgId;
	boolean isClicked = false;
	QueryUtil queryutil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalUtil globalutil = GlobalUtil.getInstance();
		SharedPreferences sharedPrefs = getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE);
		// When no name was ever stored, these fields hold an empty string rather than null.
		callbackActivityPackageName = sharedPrefs.getString("CALLBACK_ACTIVITY_PACKAGE_NAME", "");
		callbackActivityClassName = sharedPrefs.getString("CALLBACK_ACTIVITY_CLASS_NAME", "");
		queryutil = QueryUtil.getInstance(getApplicationContext());

		Intent intent = getIntent();
		appId = intent.getStringExtra("APP_ID");
		msgId = intent.getStringExtra("MSG_ID");
		// The layout and view ids are resolved by name at run time through GlobalUtil rather than
		// through a generated R class.
		setContentView(globalutil.getResid(this, "layout", "pull_notification_details"));
		((TextView) findViewById(globalutil.getResid(this, "id", "notification_title"))).setText(intent.getStringExtra("MSG_TITLE"));
		((TextView) findViewById(globalutil.getResid(this, "id", "notification_content"))).setText(intent.getStringExtra("MSG_CONTENT"));
		findViewById(globalutil.getResid(this, "id", "notification_ok")).setOnClickListener(
				new NotificationClickListener(this, intent.getStringExtra("MSG_URL")));
	}
}
