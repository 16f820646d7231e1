/*
 * Robolectric tests for 健康食品. The search helper submits a keyword through major_input_go and
 * returns the result screen. The first test pages a keyword search to a second page, opens a food,
 * stars it and finds it among the favourites. The second lists a category's foods and checks the
 * blank and no-hit keywords. The requested helper is shared by the other test classes as their way
 * to check a logged backend request.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** 健康食品: categories, search with paging, food detail and favourite. */
@RunWith(RobolectricTestRunner.class)
public class HealthFoodTest {

	@Test
	public void searchPagesThroughFoodsAndKeepsOneAsFavourite() {
		Index index = AppTestSupport.startIndex();
		Health health = AppTestSupport.tap(index, "健康食品");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(health).contains("健脾"));

		HealthSearchResult result = search(health, "水果");
		// The first page holds ten foods. One more page adds a single row, making 11.
		AppTestSupport.waitFor(() -> result.items.size() == 10);
		assertTrue(AppTestSupport.texts(result).contains("搜索：水果"));
		AppTestSupport.click(result, "加载更多");
		AppTestSupport.waitFor(() -> result.items.size() == 11);
		// The second page is requested from offset 10, the count already shown.
		assertTrue(requested("/food/list?q=水果&start=10"));

		HealthDetail detail = AppTestSupport.tap(result, "香蕉");
		// detailData is set once the food loads; its text is checked only after that.
		AppTestSupport.waitFor(() -> detail.detailData != null);
		assertTrue(AppTestSupport.texts(detail).contains("润肠。"));
		// back_button is the favourite control here too: its click sets the title to 已收藏.
		detail.findViewById(R.id.back_button).performClick();
		assertEquals("已收藏", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
		FavoriteList favourites = AppTestSupport.tap(AppTestSupport.tap(index, "我的收藏"), "食品收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(favourites).contains("香蕉"));
	}

	@Test
	public void categoryTapListsItsFoodsAndBlankOrUnknownSearchesFindNothing() {
		Health health = AppTestSupport.tap(AppTestSupport.startIndex(), "健康食品");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(health).contains("健脾"));
		HealthSearchResult category = AppTestSupport.tap(health, "健脾");
		// 健脾 lists exactly two foods.
		AppTestSupport.waitFor(() -> category.items.size() == 2);
		assertTrue(AppTestSupport.itemLabels(category).containsAll(Arrays.asList("苹果", "牛奶")));
		// the effects' list was loaded once
		assertEquals(1, Collections.frequency(AppTestSupport.itemLabels(health), "健脾"));

		// a blank keyword only returns the focus to the box
		health.searchInput.setText("  ");
		// A blank keyword opens no screen and puts the focus back in searchInput.
		health.findViewById(R.id.major_input_go).performClick();
		assertNull(AppTestSupport.follow(500));
		assertTrue(health.searchInput.hasFocus());

		HealthSearchResult none = search(health, "榴莲");
		AppTestSupport.waitFor(() -> requested("/food/list?q=榴莲&start=0"));
		// When a search has no hits, the result screen shows headerLayout and keeps items empty.
		AppTestSupport.waitFor(() -> none.headerLayout.getVisibility() == View.VISIBLE);
		assertEquals(0, none.items.size());
	}

	private static HealthSearchResult search(Health health, String keyword) {
		health.searchInput.setText(keyword);
		health.findViewById(R.id.major_input_go).performClick();
		return AppTestSupport.follow();
	}

	/**
	 * True if any logged request ends with the given text. A leading method such as "GET " is
	 * ignored, but the query must be the request's tail, unlike the contains match in
	 * CrudeDrugsTest.
	 */
	static boolean requested(String request) {
		synchronized (BackendServer.requests) {
			return BackendServer.requests.stream().anyMatch(r -> r.endsWith(request));
		}
	}
}
