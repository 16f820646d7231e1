/*
 * Tests the push path against the local BackendServer: Index asks for the push rules and starts
 * NotificationService, the service's loop polls a message and posts a notification, its content
 * intent opens the details screen, and turning notifications off in settings stops the service.
 * The service is built by a ServiceController from the recorded start intent, since the shadow
 * application only records started services and runs none. The helper started finds that intent by
 * its action, and requested searches the shared request log under its lock.
 */
package com.zalnelix.phone.android.pull.service.yaodian_pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalnelix.phone.android.pull.common.NotificationDetailsActivity;
import com.zalnelix.phone.android.pull.common.NotificationSettingsActivity;
import com.zalnelix.phone.android.yaodian.health.AppTestSupport;
import com.zalnelix.phone.android.yaodian.health.Index;
import com.zalnelix.phone.android.yaodian.health.MainMore;
import com.zalnelix.phone.android.yaodian.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import server.BackendServer;

/** Push: Index starts the service, its loop polls the backend, the notification opens its details; settings turn it off. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void polledMessageIsNotifiedOpensItsDetailsAndSwitchingPushOffStopsTheService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BackendServer.requests.clear();
		Index index = AppTestSupport.startIndex();
		// ServiceStarter reads the channel's push rules first, then starts the service the manifest declares
		AppTestSupport.waitFor(() -> started(app) != null);
		assertTrue(requested("GET /rule?app_id=zalnelix_yaodian&channel_name=local"));
		Intent start = started(app);
		// The intent is matched by its action; resolving it through the manifest shows it reaches
		// NotificationService.
		assertEquals(NotificationService.class.getName(), app.getPackageManager().resolveService(start, 0).serviceInfo.name);
		// startCommand(0, 1) runs onStartCommand with no flags and start id 1.
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);

		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		AppTestSupport.waitFor(() -> notifications.size() == 1);
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("春季流感高发", notification.extras.getString(Notification.EXTRA_TITLE));
		// Receiving the message reports recv_num for msg_id 1 back to the backend.
		assertTrue(requested("type=check_and_post_msg") && requested("msg_id=1&type=add_num&sub_type=recv_num"));

		// a reboot starts the push service from the boot receiver, which keeps the screen Index stored
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Sending the content intent starts the details screen, which follow returns.
		notification.contentIntent.send();
		NotificationDetailsActivity details = AppTestSupport.follow();
		assertTrue(AppTestSupport.texts(details).contains("注意勤洗手、多通风，出现发热及时就医。"));
		// a message without a link leads back to the app's home screen
		details.findViewById(R.id.notification_ok).performClick();
		assertEquals(Index.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The url_num report for the same message reaches the backend only after a delay, hence
		// the wait.
		AppTestSupport.waitFor(() -> requested("msg_id=1&type=add_num&sub_type=url_num"));

		MainMore more = AppTestSupport.tap(index, "更多");
		more.findViewById(R.id.myky_remind).performClick();
		NotificationSettingsActivity settings = AppTestSupport.follow();
		// Clicking the row turns notifications off: the preference is written false and the
		// service is stopped with the action it was started with.
		AppTestSupport.click(settings, "通知已开启 开启");
		assertFalse(app.getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE).getBoolean("SETTINGS_NOTIFICATION_ENABLED", true));
		assertEquals(start.getAction(), shadowOf(app).getNextStoppedService().getAction());
		// The shadow only records the stop, so the service is destroyed by hand, which must set
		// threadDisable.
		service.destroy();
		assertTrue(service.get().threadDisable);
	}

	/**
	 * The first recorded start whose action is the service's class name, or null while there is
	 * none.
	 */
	private static Intent started(Application app) {
		for (Intent intent : shadowOf(app).getAllStartedServices()) {
			if (NotificationService.class.getName().equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	private static boolean requested(String part) {
		// Streams under the list's own lock, so requests arriving during the check do not disturb
		// the scan.
		synchronized (BackendServer.requests) {
			return BackendServer.requests.stream().anyMatch(request -> request.contains(part));
		}
	}
}
