/*
 * Robolectric tests for 健康资讯. The first test pages a news feed, switches feed tabs, pages a
 * keyword search and opens an article. The second shows that a blank keyword is refused until a
 * date is picked, and that a picked date searches on its own with an empty q. Each backend query
 * is checked through HealthFoodTest.requested, which matches parameter order exactly. The search
 * helper at the bottom submits through clear_button.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 健康资讯: news feeds with paging, keyword and date search, article page. */
@RunWith(RobolectricTestRunner.class)
public class HealthInforTest {

	@Test
	public void feedAndSearchPageThroughNewsAndOpenAnArticle() {
		HealthInfor infor = AppTestSupport.tap(AppTestSupport.startIndex(), "健康资讯");
		AppTestSupport.waitFor(() -> infor.socialData.size() == 10);
		assertTrue(AppTestSupport.itemLabels(infor).contains("国家医保药品目录新增百余种药品"));
		// Position 10, the row after the ten loaded items, loads the next page, taking socialData
		// to 11.
		infor.socialList.performItemClick(null, 10, 0);
		AppTestSupport.waitFor(() -> infor.socialData.size() == 11);
		// The feed is chosen by index_sort, and paging continues from start=10.
		assertTrue(HealthFoodTest.requested("/news/list?index_sort=社会关注&start=10"));
		infor.getTabHost().setCurrentTab(3);
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(infor).contains("夏季谨防食物中毒"));
		// The title for tab 3 keeps a leading space.
		assertEquals(" 安全警示", infor.titleView.getText().toString());

		HealthInforSearch search = search(infor, "健康");
		assertEquals("搜索：健康", ((TextView) search.findViewById(R.id.dialog)).getText().toString());
		AppTestSupport.waitFor(() -> search.results.size() == 10);
		AppTestSupport.click(search, "加载更多");
		AppTestSupport.waitFor(() -> search.results.size() == 12);
		// With no date picked, before= is sent empty ahead of the keyword.
		assertTrue(HealthFoodTest.requested("/news/list?before=&q=健康&start=10"));

		HealthInforDetail detail = AppTestSupport.tap(search, "常州启动社区家庭医生签约服务");
		assertEquals("常州启动社区家庭医生签约服务", ((TextView) detail.findViewById(R.id.healthDetail_name)).getText().toString());
		// The article screen is given the page address as the "url" extra.
		assertTrue(detail.getIntent().getStringExtra("url").endsWith("/news/2.html"));
	}

	@Test
	public void blankSearchIsRefusedUnlessADateIsPickedAndUnknownWordsFindNothing() {
		HealthInfor infor = AppTestSupport.tap(AppTestSupport.startIndex(), "健康资讯");
		infor.searchInput.setText("");
		infor.findViewById(R.id.clear_button).performClick();
		assertNull(AppTestSupport.follow(500));
		assertTrue(infor.searchInput.hasFocus());

		// couponquery_button opens the date picker.
		infor.findViewById(R.id.couponquery_button).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 3 is April and the request below carries
		// before=20240412.
		picker.updateDate(2024, 3, 12);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the date callback, so the date is set before the blank
		// submit.
		shadowOf(Looper.getMainLooper()).idle();
		// A keyword that is still blank is accepted now, because a date has been picked.
		infor.findViewById(R.id.clear_button).performClick();
		HealthInforSearch byDate = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> byDate.results.size() == 2);
		assertTrue(HealthFoodTest.requested("/news/list?before=20240412&q=&start=0"));

		HealthInforSearch none = search(infor, "火锅");
		AppTestSupport.waitFor(() -> none.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals(0, none.results.size());
	}

	/**
	 * clear_button is the search submit on this screen.
	 */
	private static HealthInforSearch search(HealthInfor infor, String keyword) {
		infor.searchInput.setText(keyword);
		infor.findViewById(R.id.clear_button).performClick();
		return AppTestSupport.follow();
	}
}
