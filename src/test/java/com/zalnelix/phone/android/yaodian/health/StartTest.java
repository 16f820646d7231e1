/*
 * Checks how the app starts under Robolectric. The tests cover the home grid's entries and touch
 * targets, the options menu, the drawer entry for a guest, a channel configuration that switches
 * modules off, and a splash picture fetched on one start and shown on the next. The before field
 * takes the size of the shared request log when JUnit creates the test instance, and JUnit creates
 * a new instance for each test. requested therefore sees only the requests made since the running
 * test began.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Requests before this test's own. */
	private final int before = BackendServer.requests.size();

	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void welcomeOpensIndexWhoseGridOpensTheToolsScreen() {
		Index index = AppTestSupport.startIndex();
		// Welcome reported the start and fetched the channel configuration
		AppTestSupport.waitFor(() -> requested("get_collected_info", "") && requested("/channel", "key=menu"));
		List<String> labels = AppTestSupport.itemLabels(index);
		assertTrue(labels.containsAll(Arrays.asList("周边查询", "养生之道", "健康食品", "健康工具", "健康档案", "我的收藏", "更多", "药品商城", "门诊挂号")));
		// 23 counts the labels across all grid pages, not just the nine named above.
		assertEquals(23, labels.size());
		// each cell shows its word under its picture
		assertTrue(AppTestSupport.texts(index).contains("周边查询"));
		// a finger on the centre of 周边查询's picture opens its own screen, not its neighbour's
		AppTestSupport.waitFor(() -> !index.viewPager.isLayoutRequested());
		// Picks the page whose left edge equals the pager's scroll offset, which is the page on
		// screen.
		GridView grid = null;
		for (int i = 0; i < index.viewPager.getChildCount(); i++) {
			if (index.viewPager.getChildAt(i).getLeft() == index.viewPager.getScrollX()) {
				grid = (GridView) index.viewPager.getChildAt(i);
			}
		}
		View cell = grid.getChildAt(0);
		View picture = cell.findViewById(R.id.imgitem);
		// The centre of the picture in the grid's coordinates is the cell's offset, plus the
		// picture's offset within the cell, plus half its size.
		float x = cell.getLeft() + picture.getLeft() + picture.getWidth() / 2f;
		float y = cell.getTop() + picture.getTop() + picture.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make a tap, which the grid must send to
		// the cell under that point.
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(AppTestSupport.follow() instanceof AroundHospital);

		HealthTools tools = AppTestSupport.tap(index, "健康工具");
		assertEquals(Arrays.asList("用药提醒", "预约大夫提醒", "体重测试", "色盲测试", "视力测试", "糖尿病风险评估", "计步器", "听力测试"),
				AppTestSupport.itemLabels(tools));
		assertTrue(AppTestSupport.texts(tools).contains("用药提醒"));
		// the tap is reported to the backend as an event
		AppTestSupport.waitFor(() -> requested("post_event_msg", "健康工具"));
	}

	@Test
	public void menuAsksBeforeExitAndOpensTheSettings() {
		Index index = AppTestSupport.startIndex();
		// Exit only asks for confirmation: the question must appear before anything closes.
		shadowOf(index).clickMenuItem(R.id.action_exit);
		AppTestSupport.waitFor(() -> AppTestSupport.texts(index).contains("您是否退出？"));
		shadowOf(index).clickMenuItem(R.id.action_settings);
		assertTrue(AppTestSupport.follow() instanceof CouponPreferences);
	}

	@Test
	public void drawerAccountEntryOpensSignInForAGuest() {
		Index index = AppTestSupport.startIndex();
		index.findViewById(R.id.favorite_btn).performClick();
		assertTrue(AppTestSupport.follow() instanceof UserLogin);
	}

	@Test
	public void channelConfigurationHidesTheModulesItSwitchesOff() {
		// Sets the channel meta-data before any start, so the home screen sends channel=lite in
		// its channel request.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "lite");
		// Keeps the current extras so the finally block can put them back.
		HashMap extras = AppManager.getInstance().getExtras();
		try {
			Index index = AppTestSupport.startIndex();
			assertTrue(requested("/channel", "channel=lite"));
			List<String> labels = AppTestSupport.itemLabels(index);
			assertFalse(labels.contains("健康资讯"));
			assertFalse(labels.contains("药品商城"));
			assertTrue(labels.contains("健康档案"));
			// The lite configuration also hides the recommended-apps title button.
			assertEquals(View.GONE, index.findViewById(R.id.title_button_recommend_apps).getVisibility());
		} finally {
			// the configuration outlives the test in AppManager: later tests get the one they had
			AppManager.getInstance().save(extras);
		}
	}

	@Test
	public void splashImageFromTheBackendShowsOnTheNextStart() {
		AppTestSupport.start(Welcome.class);
		// the first start fetches the picture in the background; a later start shows it
		AppTestSupport.waitFor(() -> {
			// Each pass of the wait starts a new Welcome and checks its logo. The picture arrives
			// in the background, so only a later start can show it.
			ImageView logo = (ImageView) AppTestSupport.start(Welcome.class).findViewById(R.id.welcome_logo);
			// the stand-in draws each picture in one colour taken from its path
			return ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0) == (0xff000000 | "/img/splash/1.png".hashCode());
		});
	}

	private boolean requested(String part, String other) {
		// Locks the log while reading the part after before, since requests can be added to it
		// while it is read.
		synchronized (BackendServer.requests) {
			return BackendServer.requests.subList(before, BackendServer.requests.size()).stream()
					.anyMatch(request -> request.contains(part) && request.contains(other));
		}
	}
}
