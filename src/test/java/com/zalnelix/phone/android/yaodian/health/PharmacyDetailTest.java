/*
 * Tests the pharmacy detail reached from the nearby-pharmacy screen that AroundHospitalTest opens.
 * Its info and reviews show newest first. A signed-in review is posted with each rating bar's
 * score and shows first when the pharmacy is opened again. A review is refused while signed out or
 * empty, but accepted with only an impression. Signing in is done by writing the login
 * preferences, and each detail is used only after the data it needs has arrived.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RatingBar;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PharmacyDetailTest {

	/** A tap on the pharmacy in the nearby list: its detail once the info and reviews have come. */
	private static PharmacyDetail openPharmacy(AroundHospital around) {
		PharmacyDetail detail = AppTestSupport.tap(around, "同仁堂药店王府井店");
		// Both must be loaded, because callers read the info texts and the review rows right away.
		AppTestSupport.waitFor(() -> detail.pharmacy != null && !detail.comments.isEmpty());
		return detail;
	}

	/** Signed in as the login code leaves it: the seeded user test (uid 1). */
	private static void signIn() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("login_userid", "1").putString("login_username", "test").commit();
	}

	private static PharmacyComment writeReview(PharmacyDetail detail) {
		// The follow result is only used when signed in; the signed-out case is checked through
		// the started intent instead.
		detail.findViewById(R.id.second_nav).performClick();
		return AppTestSupport.follow();
	}

	@Test
	public void aPharmacyOpensWithItsReviews() {
		PharmacyDetail detail = openPharmacy(AroundHospitalTest.open());
		List<String> shown = AppTestSupport.texts(detail);
		assertTrue(shown.containsAll(Arrays.asList("药店信息", "同仁堂药店王府井店", "北京市东城区王府井大街220号",
				"010-65253921", "08:00-22:00", "百年老店，中西药品齐全。", "健康达人", "药品齐全，店员很专业。")));
		// newest first, as the server gives them
		assertTrue(shown.indexOf("药品齐全，店员很专业。") < shown.indexOf("离地铁近，买药方便。"));
	}

	@Test
	public void aSignedInReviewPostsAndShows() {
		signIn();
		AroundHospital around = AroundHospitalTest.open();
		PharmacyComment comment = writeReview(openPharmacy(around));
		((EditText) comment.findViewById(R.id.comment_content)).setText("周末也营业，很方便。");
		((RatingBar) comment.findViewById(R.id.pharmacy_service_rate)).setRating(2);
		((RatingBar) comment.findViewById(R.id.pharmacy_total_rate)).setRating(4);
		comment.findViewById(R.id.btn_comment).performClick();
		AppTestSupport.waitFor(comment::isFinishing);
		assertEquals("评论已发表", ShadowToast.getTextOfLatestToast());
		// each rating bar gives its own score
		assertTrue(BackendServer.requests.stream().anyMatch(r -> r.startsWith("POST /pcomment/add ") && r.contains("service=2.0") && r.contains("total=4.0")));

		PharmacyDetail again = openPharmacy(around);
		// The new review comes first and carries the signed-in user's name.
		assertEquals("test", ((Map<?, ?>) again.comments.get(0)).get("name"));
		assertTrue(AppTestSupport.texts(again).contains("周末也营业，很方便。"));
	}

	@Test
	public void aReviewNeedsSigningInAndSomeText() {
		AroundHospital around = AroundHospitalTest.open();
		PharmacyDetail detail = openPharmacy(around);
		writeReview(detail);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The next started activity shows that the tap sent the user to UserLogin.
		assertEquals(UserLogin.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getComponent().getClassName());

		signIn();
		PharmacyComment comment = writeReview(detail);
		comment.findViewById(R.id.btn_comment).performClick();
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
		assertFalse(comment.isFinishing());

		// an impression alone will do (at the pharmacy 10 km away, whose reviews no test reads)
		AroundHospitalTest.pickRange(around, 1);
		// Waits until range choice 1 has brought two pharmacies into the list.
		AppTestSupport.waitFor(() -> AroundHospitalTest.names(around, R.id.drugstore_list).size() == 2);
		PharmacyDetail other = AppTestSupport.tap(around, "金象大药房西单店");
		// Only the info is awaited here, unlike in openPharmacy.
		AppTestSupport.waitFor(() -> other.pharmacy != null);
		PharmacyComment impression = writeReview(other);
		((EditText) impression.findViewById(R.id.comment_impression)).setText("店员热情");
		impression.findViewById(R.id.btn_comment).performClick();
		AppTestSupport.waitFor(impression::isFinishing);
	}
}
