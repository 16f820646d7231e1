/*
 * Robolectric tests that walk the herb screens from the home grid, tapping labels through
 * AppTestSupport and polling until the expected labels appear, because each list arrives from the
 * backend later. One test goes through the pinyin tab and a category, opens a herb, stars it, and
 * finds it in the favourites reached from a fresh home screen. The other reads the request log
 * kept by BackendServer to show that a blank keyword sends no herb-list request, while a real
 * keyword refills the list in place.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Herbs (中药药材): categories and pinyin tabs, herb list in place, detail, favourite, keyword search. */
@RunWith(RobolectricTestRunner.class)
public class CrudeDrugsTest {

	@Test
	public void categoryListsHerbsWhoseDetailIsKeptAsFavourite() {
		// The assignment types the screen that tap opens, and each later step acts on that same
		// instance.
		CrudeDrugs drugs = AppTestSupport.tap(AppTestSupport.startIndex(), "中药药材");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).contains("补虚药"));
		// the pinyin tab loads its first letters when first shown, and a letter lists its herbs
		drugs.getTabWidget().getChildTabViewAt(3).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).containsAll(Arrays.asList("R", "H", "J")));
		AppTestSupport.click(drugs, "J");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).contains("金银花"));

		// The category click must replace the letter's herbs, not append to them; the assertFalse
		// below checks that 金银花 from J is gone.
		AppTestSupport.click(drugs, "补虚药");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).containsAll(Arrays.asList("人参", "黄芪")));
		assertFalse(AppTestSupport.itemLabels(drugs).contains("金银花"));

		CrudeDrugsDetail detail = AppTestSupport.tap(drugs, "人参");
		assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("人参", "大补元气，复脉固脱，补脾益肺。")));
		detail.findViewById(R.id.top_action_favorite).performClick();
		// These checks run straight after the click with no waitFor, so the toast and the 已收藏
		// label must appear during the click itself.
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppTestSupport.texts(detail).contains("已收藏"));
		// Favourites are reached from a newly started home screen. This shows the star was kept,
		// not just drawn on the detail screen.
		FavoriteList favorites = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "我的收藏"), "药材收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(favorites).contains("人参"));
	}

	@Test
	public void keywordSearchListsHerbsInPlaceAndAnEmptyKeywordSearchesNothing() {
		CrudeDrugs drugs = AppTestSupport.tap(AppTestSupport.startIndex(), "中药药材");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).contains("补虚药"));
		AutoCompleteTextView field = (AutoCompleteTextView) drugs.findViewById(R.id.search_edit);
		// Baseline count of herb-list requests, taken before the blank submit so that only new
		// requests change it.
		long searches = searches("/herb/list");
		field.setText(" ");
		drugs.findViewById(R.id.search_submit).performClick();
		assertTrue(field.isFocused());
		// The condition is already true. The count below is compared after one waitFor call
		// instead of directly after the click.
		AppTestSupport.waitFor(() -> true);
		assertEquals(searches, searches("/herb/list"));

		field.setText("补气");
		drugs.findViewById(R.id.search_submit).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).containsAll(Arrays.asList("人参", "黄芪")));
		assertFalse(AppTestSupport.itemLabels(drugs).contains("金银花"));
	}

	/**
	 * Counts the logged requests whose text contains the path anywhere. It holds the log's lock
	 * while streaming, as HealthFoodTest.requested does.
	 */
	private static long searches(String path) {
		synchronized (BackendServer.requests) {
			return BackendServer.requests.stream().filter(request -> request.contains(path)).count();
		}
	}
}
