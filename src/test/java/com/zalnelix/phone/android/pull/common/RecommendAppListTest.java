/*
 * Tests the recommended-app list against the local BackendServer: the first page brings ten apps,
 * scrolling to the end fetches the next page from start 10, and confirming an APK entry's dialog
 * starts a view of its download URL. The request log is cleared first so that the checks see only
 * this test's requests. Each step waits on contents and the loading flag before reading them.
 */
package com.zalnelix.phone.android.pull.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;
import com.zalnelix.phone.android.yaodian.health.Index;
import com.zalnelix.phone.android.yaodian.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

/** 推荐应用: the title button of Index lists the backend's apps a page at a time; an APK is offered for download. */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppListTest {

	@Test
	public void appsComeInTwoPagesAndAnApkIsOfferedForDownload() {
		BackendServer.requests.clear();
		Index index = AppTestSupport.startIndex();
		index.findViewById(R.id.title_button_recommend_apps).performClick();
		RecommendAppList apps = AppTestSupport.follow();
		// The first page counts as done only when ten rows are there and loading is clear.
		AppTestSupport.waitFor(() -> apps.contents.size() == 10 && !apps.loading);
		assertTrue(AppTestSupport.itemLabels(apps).contains("慢乐计步 记录每天步数，科学运动。"));

		// scrolled to the end, the list asks for the next page
		ListView list = (ListView) apps.findViewById(R.id.app_list);
		// Selecting the last row and waiting until it is laid out lets the scroll listener see the
		// end of the list when it is told the scroll is idle.
		list.setSelection(list.getCount() - 1);
		AppTestSupport.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds two apps, twelve in all; its request must carry start=10 and
		// rows=10, the page size.
		AppTestSupport.waitFor(() -> apps.contents.size() == 12 && !apps.loading);
		assertTrue(BackendServer.requests.stream().anyMatch(r -> r.contains("/phone.php?mod=recommend_app&type=get_list&start=10&rows=10")));
		assertEquals("急救指南", apps.applist.get(11).app_name);

		// Clicking the entry opens a dialog whose positive button starts a view of the APK's URL,
		// read as the next started activity's data.
		AppTestSupport.click(apps, "慢乐计步 记录每天步数，科学运动。");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1:18765/download/app1.apk",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}
