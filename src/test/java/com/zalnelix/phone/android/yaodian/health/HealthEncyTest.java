/*
 * Robolectric tests for 健康百科. The search helper at the bottom types a keyword, presses search and
 * returns the list screen that opens. Paging is proved through the backend's request log, using
 * HealthFoodTest.requested to match the exact query and start offset. One test opens an article
 * with synthesized touch events and keeps it as a favourite. The other covers the subcategory
 * list, a blank keyword and a keyword with no hits.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 健康百科: two-level categories, search with paging, article and favourite. */
@RunWith(RobolectricTestRunner.class)
public class HealthEncyTest {

	@Test
	public void searchPagesThroughArticlesAndKeepsOneAsFavourite() {
		Index index = AppTestSupport.startIndex();
		HealthEncy ency = AppTestSupport.tap(index, "健康百科");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(ency).contains("饮食营养"));

		HealthEncyList list = search(ency, "饮食");
		// The header repeats the keyword after "搜索 ：", with a space before the full-width colon.
		assertEquals("搜索 ：饮食", ((TextView) list.findViewById(R.id.dialog)).getText().toString());
		AppTestSupport.waitFor(() -> list.items.size() == 10);
		assertTrue(AppTestSupport.itemLabels(list).stream().anyMatch(l -> l.contains("一日三餐怎样搭配更健康")));
		AppTestSupport.click(list, "加载更多");
		AppTestSupport.waitFor(() -> list.items.size() == 12);
		// The second page asks for start=10, which equals the number of rows already loaded.
		assertTrue(HealthFoodTest.requested("/article/list?q=饮食&start=10"));

		// a finger on the first row opens its article
		list.listView.setSelection(0);
		// Waiting until row 0 is laid out at the top makes getChildAt(0) that row.
		AppTestSupport.waitFor(() -> list.listView.getFirstVisiblePosition() == 0);
		View row = list.listView.getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 10 px in from the left and 5 px above the row's
		// bottom, form a tap. The up carries a time 50 ms later.
		list.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, row.getBottom() - 5, 0));
		list.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, row.getBottom() - 5, 0));
		HealthEncyDetail detail = AppTestSupport.follow();
		// The title is compared once detailData is filled, since the article loads after the
		// screen opens.
		AppTestSupport.waitFor(() -> "一日三餐怎样搭配更健康".equals(detail.detailData.get("title")));
		assertTrue(AppTestSupport.texts(detail).stream().anyMatch(t -> t.contains("每天摄入12种以上食物。")));
		// On this screen back_button works as the favourite control: after its click the title
		// reads 已收藏.
		detail.findViewById(R.id.back_button).performClick();
		assertEquals("已收藏", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
		FavoriteList favourites = AppTestSupport.tap(AppTestSupport.tap(index, "我的收藏"), "百科收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(favourites).stream().anyMatch(l -> l.contains("一日三餐怎样搭配更健康")));
	}

	@Test
	public void subcategoryTapListsItsArticlesAndBlankOrUnknownSearchesFindNothing() {
		HealthEncy ency = AppTestSupport.tap(AppTestSupport.startIndex(), "健康百科");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(ency).contains("饮食营养"));
		// A space-only keyword is refused: no screen follows, and the focus goes back to the box.
		ency.searchBox.setText(" ");
		ency.findViewById(R.id.search_button).performClick();
		assertNull(AppTestSupport.follow(500));
		assertTrue(ency.searchBox.hasFocus());

		AppTestSupport.click(ency, "饮食营养");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(ency).contains("膳食搭配"));
		HealthEncyList category = AppTestSupport.tap(ency, "膳食搭配");
		AppTestSupport.waitFor(() -> category.items.size() == 10);
		// Subcategory lists are requested with type3 instead of q, starting at offset 0.
		assertTrue(HealthFoodTest.requested("/article/list?type3=膳食搭配&start=0"));

		HealthEncyList none = search(ency, "火锅");
		AppTestSupport.waitFor(() -> HealthFoodTest.requested("/article/list?q=火锅&start=0"));
		// With no hits, the empty layout is shown and items stays empty.
		AppTestSupport.waitFor(() -> none.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(0, none.items.size());
	}

	private static HealthEncyList search(HealthEncy ency, String keyword) {
		ency.searchBox.setText(keyword);
		ency.findViewById(R.id.search_button).performClick();
		return AppTestSupport.follow();
	}
}
