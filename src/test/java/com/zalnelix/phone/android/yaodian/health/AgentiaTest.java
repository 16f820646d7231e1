/*
 * Exercises 中药方剂 (Agentia): its category tabs, the formula lists that replace a category in place,
 * AgentiaDetail with its favourite button and the favourites list, and the keyword search.
 * Requests to /formula/list are counted in BackendServer.requests to show that a blank keyword
 * sends no search.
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

/** Formulas (中药方剂): category tabs, formula list in place, detail, favourite, keyword search. */
@RunWith(RobolectricTestRunner.class)
public class AgentiaTest {

	@Test
	public void efficacyTabListsFormulasWhoseDetailIsKeptAsFavourite() {
		Agentia agentia = AppTestSupport.tap(AppTestSupport.startIndex(), "中药方剂");
		// The first tab's categories load in the background, so the test waits until 补益剂 shows.
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(agentia).contains("补益剂"));
		agentia.getTabWidget().getChildTabViewAt(1).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(agentia).contains("风热感冒"));
		// Clicking a category fills the same list with its formulas instead of opening a screen,
		// hence click rather than tap.
		AppTestSupport.click(agentia, "风热感冒");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(agentia).contains("银翘散"));

		AgentiaDetail detail = AppTestSupport.tap(agentia, "银翘散");
		assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("银翘散", "金银花、连翘、薄荷、牛蒡子、桔梗")));
		detail.findViewById(R.id.agentia_detail_favor).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// After a favourite is saved, the button reads 已收藏.
		assertTrue(AppTestSupport.texts(detail).contains("已收藏"));
		// A fresh home screen, then 我的收藏 and 药剂收藏, shows that the favourite was stored beyond this
		// detail screen.
		FavoriteList favorites = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "我的收藏"), "药剂收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(favorites).contains("银翘散"));
	}

	@Test
	public void keywordSearchListsFormulasInPlaceAndAnEmptyKeywordSearchesNothing() {
		Agentia agentia = AppTestSupport.tap(AppTestSupport.startIndex(), "中药方剂");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(agentia).contains("补益剂"));
		AutoCompleteTextView field = (AutoCompleteTextView) agentia.findViewById(R.id.inc_search_edit);
		long searches = searches("/formula/list");
		field.setText(" ");
		agentia.findViewById(R.id.inc_search_button).performClick();
		// A blank keyword sends nothing and leaves the focus in the field so the user can type.
		assertTrue(field.isFocused());
		// Idles the main looper once, so a search posted by the click would have started before
		// the count is compared.
		AppTestSupport.waitFor(() -> true);
		assertEquals(searches, searches("/formula/list"));

		field.setText("补");
		agentia.findViewById(R.id.inc_search_button).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(agentia).containsAll(Arrays.asList("四君子汤", "六味地黄丸")));
		// 银翘散 is absent, so the list holds only the formulas matching 补.
		assertFalse(AppTestSupport.itemLabels(agentia).contains("银翘散"));
	}

	private static long searches(String path) {
		// The request log is locked while it is counted, as BackendServer may add to it from its
		// own threads.
		synchronized (BackendServer.requests) {
			return BackendServer.requests.stream().filter(request -> request.contains(path)).count();
		}
	}
}
