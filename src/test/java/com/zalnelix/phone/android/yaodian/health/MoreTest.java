/*
 * Covers the 更多 screen and what it changes elsewhere. Turning the list-picture setting off hides
 * row pictures in a later health list. Version checks run automatically from Index and by hand
 * from 更多; 不再提醒 stops the automatic one, and an equal installed version gets the latest-version
 * toast. Feedback is refused when empty or without a contact, stays open while the backend is
 * down, and is posted once both are filled. The login row signs out and then opens login.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.zalnelix.phone.android.pull.common.RecommendAppList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** 更多 (More): settings that later screens honour, version checks, feedback, its own rows. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Test
	public void listPicturesTurnedOffInSettingsAreHiddenInALaterList() {
		MainMore more = AppTestSupport.tap(AppTestSupport.startIndex(), "更多");
		more.findViewById(R.id.myky).performClick();
		CouponPreferences settings = AppTestSupport.follow();
		AppTestSupport.click(settings, "列表显示图片 开启");
		// true is passed as the default, so a missing key would fail the check rather than pass
		// it.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("setting_show_list_pic", true));

		Health health = AppTestSupport.tap(AppTestSupport.startIndex(), "健康食品");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(health).contains("健脾"));
		HealthSearchResult category = AppTestSupport.tap(health, "健脾");
		AppTestSupport.waitFor(() -> category.items.size() == 2);
		// The row view is built straight from the adapter, so its picture visibility is read
		// without waiting for layout.
		assertEquals(View.GONE, category.adapter.getView(0, null, category.listView).findViewById(R.id.picimg).getVisibility());
	}

	@Test
	public void newerVersionIsOfferedFromIndexAndMoreAndAnEqualOneIsLatest() {
		// The request log is static and kept between tests, so it is emptied before checks on
		// which requests were made.
		BackendServer.requests.clear();
		Index index = AppTestSupport.startIndex();
		// the app is 1.0, the backend holds 2.1.0: the automatic check offers it
		AppTestSupport.waitFor(() -> AppTestSupport.texts(index).contains("发现新版本 2.1.0"));
		assertTrue(requested("GET /version?from=index&app_id=yaodian_hd&os=android&version=1.0"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// turning the screen recreates Index, whose destroy releases the shared HTTP client
		index.recreate();

		MainMore more = AppTestSupport.tap(AppTestSupport.startIndex(), "更多");
		more.findViewById(R.id.rl_update).performClick();
		more.findViewById(R.id.more_update).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.texts(more).contains("发现新版本 2.1.0"));
		// The dialog shows the backend's release notes as given, line break included.
		assertTrue(AppTestSupport.texts(more).contains("1. 新增医保药品查询；\n2. 优化附近药店定位。"));
		// 不再提醒 turns the automatic check off, and the next start makes none
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		BackendServer.requests.clear();
		AppTestSupport.startIndex();
		// The rule request marks that the new Index has begun its startup calls. follow(300) then
		// gives a version request time to appear before its absence is checked.
		AppTestSupport.waitFor(() -> requested("/rule?"));
		AppTestSupport.follow(300);
		assertFalse(requested("/version?from=index"));

		// Setting the installed versionName to the backend's 2.1.0 makes the next manual check
		// send that version and get the latest-version answer.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1.0";
		more.findViewById(R.id.more_update).performClick();
		AppTestSupport.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(requested("GET /version?from=more&app_id=yaodian_hd&os=android&version=2.1.0"));
	}

	@Test
	public void feedbackFromIndexIsPostedAndAnEmptyOneRefused() {
		BackendServer.requests.clear();
		Feedback feedback = AppTestSupport.tap(AppTestSupport.startIndex(), "意见反馈");
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.ed_feedback_content)).setText("希望增加用药提醒");
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
		assertFalse(requested("/feedback"));

		((EditText) feedback.findViewById(R.id.ed_feedback_contact)).setText("test@example.com");
		// with the backend unreachable the form stays open with its text, to be sent again
		BackendServer.stop();
		try {
			feedback.findViewById(R.id.btn_feedback_submit).performClick();
			AppTestSupport.waitFor(() -> "反馈提交失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(feedback.isFinishing());
		} finally {
			AppTestSupport.startBackend();
		}
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		AppTestSupport.waitFor(() -> feedback.isFinishing());
		assertEquals("反馈已提交，谢谢您的意见", ShadowToast.getTextOfLatestToast());
		// The logged body holds form fields: the typed contact goes in u_email and the typed text
		// in opinion.
		assertTrue(requested("POST /feedback name=掌上药店&a_id=8&p_id=0&version=1.0&os_version=Android35&u_name=&u_email=test@example.com&opinion=希望增加用药提醒"));

		// 更多 opens the same form; after a second post the shared client still reaches the backend
		MainMore more = AppTestSupport.tap(AppTestSupport.startIndex(), "更多");
		more.findViewById(R.id.myky_updates).performClick();
		Feedback again = AppTestSupport.follow();
		((EditText) again.findViewById(R.id.ed_feedback_content)).setText("希望增加夜间药店筛选");
		((EditText) again.findViewById(R.id.ed_feedback_contact)).setText("someone@example.com");
		again.findViewById(R.id.btn_feedback_submit).performClick();
		AppTestSupport.waitFor(again::isFinishing);
		more.findViewById(R.id.more_update).performClick();
		AppTestSupport.waitFor(() -> requested("GET /version?from=more"));
	}

	@Test
	public void moreLogsTheUserOutThenOffersLoginAndOpensAboutAndRecommendedApps() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("login_userid", "1").putString("login_username", "test").commit();
		MainMore more = AppTestSupport.tap(AppTestSupport.startIndex(), "更多");
		assertTrue(AppTestSupport.texts(more).contains("test"));
		more.findViewById(R.id.more_login).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending tasks, so work posted by the confirm button is done
		// before preferences and texts are checked.
		shadowOf(Looper.getMainLooper()).idle();
		// Sign-out leaves login_userid as an empty string rather than removing it, so the null
		// default is not returned.
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(more).getString("login_userid", null));
		assertFalse(AppTestSupport.texts(more).contains("test"));
		// Now that the user is signed out, the same row opens UserLogin instead of the sign-out
		// dialog.
		more.findViewById(R.id.more_login).performClick();
		assertTrue(AppTestSupport.follow() instanceof UserLogin);

		more.findViewById(R.id.rl_about).performClick();
		assertTrue(AppTestSupport.texts(more).contains(more.getString(R.string.about_app_user)));
		more.findViewById(R.id.recommend_row).performClick();
		assertTrue(AppTestSupport.follow() instanceof RecommendAppList);
	}

	static boolean requested(String part) {
		// Holds the list's monitor while scanning; this only keeps out writers that lock the same
		// list.
		synchronized (BackendServer.requests) {
			return BackendServer.requests.stream().anyMatch(request -> request.contains(part));
		}
	}
}
