/*
 * Posts push messages to the status bar. The constructor registers the pull_client_messages
 * channel on Android 8.0 and later. notify builds an Intent for NotificationDetailsActivity
 * carrying the message fields and the stored APP_ID, wraps it in a PendingIntent and posts it. The
 * message id's hash code is used as both the request code and the notification id. Each message id
 * therefore gets its own entry, and a repeated id replaces its earlier notification and extras.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;

/**
 * 在通知栏显示推送消息，点击后打开 NotificationDetailsActivity
 */
public class Notifier {
	static final String LOGTAG = LogUtil.makeLogTag(Notifier.class);
	private static final String CHANNEL_ID = "pull_client_messages";
	private Context context;
	private SharedPreferences sharedPrefs;
	private NotificationManager notificationManager;

	public Notifier(Context context) {
		this.context = context;
		sharedPrefs = context.getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists does not duplicate it, so every Notifier instance
		// can do this safely.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	public boolean isNotificationEnabled() {
		return GlobalUtil.getInstance().isNotificationEnabled(context);
	}

	/**
	 * msgId must be non-null, because its hash code is taken for both the PendingIntent and the
	 * notification id.
	 */
	public void notify(String msgId, String title, String content, String url) {
		Log.i(LOGTAG, "notify: msgId=" + msgId + " title=" + title);
		Intent intent = new Intent(context, NotificationDetailsActivity.class);
		intent.putExtra("APP_ID", sharedPrefs.getString("APP_ID", ""));
		intent.putExtra("MSG_ID", msgId);
		intent.putExtra("MSG_TITLE", title);
		intent.putExtra("MSG_CONTENT", content);
		intent.putExtra("MSG_URL", url);
		// The context may not be an Activity, and starting an Activity from outside one requires a
		// new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT makes a reused request code carry the newest extras. Newer platform
		// releases require an explicit mutability flag such as FLAG_IMMUTABLE.
		PendingIntent contentIntent = PendingIntent.getActivity(context, msgId.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The small icon is the resource id stored under NOTIFICATION_ICON, or 0 when none was
		// saved.
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(sharedPrefs.getInt("NOTIFICATION_ICON", 0)).setTicker(title)
				.setContentTitle(title).setContentText(content).setWhen(System.currentTimeMillis())
				.setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true).setContentIntent(contentIntent);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(CHANNEL_ID);
		}
		Notification notification = builder.build();
		notificationManager.notify(msgId.hashCode(), notification);
	}
}
