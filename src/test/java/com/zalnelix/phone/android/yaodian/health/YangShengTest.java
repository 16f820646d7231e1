/*
 * Robolectric tests that drive the 养生之道 screen from the index screen through two flows: a keyword
 * search with paging, a recipe detail and the favourites list, and the category and food-group
 * lists, including searches that find nothing. AppTestSupport taps rows by label, waits for list
 * contents and follows to the activity a click opened. search() gives both tests the same way into
 * the search result screen. HealthFoodTest.requested confirms the request path the app sent.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 养生之道: recipe categories, search with paging, recipe detail and favourite. */
@RunWith(RobolectricTestRunner.class)
public class YangShengTest {

	@Test
	public void searchPagesThroughRecipesAndKeepsOneAsFavourite() {
		Index index = AppTestSupport.startIndex();
		YangSheng yangSheng = AppTestSupport.tap(index, "养生之道");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(yangSheng).containsAll(Arrays.asList("汤类", "粥类", "炖品")));

		YangShengSearchResult result = search(yangSheng, "汤");
		assertEquals("搜索 ：汤", ((TextView) result.findViewById(R.id.titleLabel)).getText().toString());
		// The first page holds 10 rows, so the test waits for exactly that many before asking for
		// more.
		AppTestSupport.waitFor(() -> result.itemData.size() == 10);
		AppTestSupport.click(result, "加载更多");
		// The second page adds 2 rows, for 12 in all: 10 from the first page plus 2 more.
		AppTestSupport.waitFor(() -> result.itemData.size() == 12);
		// The second request starts at offset 10, which is the number of rows already loaded.
		assertTrue(HealthFoodTest.requested("/recipe/list?q=汤&start=10"));

		// Row labels carry more than the recipe name, so label() finds the full text that tap
		// needs.
		YangShengDetail detail = AppTestSupport.tap(result, label(result, "萝卜汤"));
		assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("食谱名字", "萝卜汤", "汤类", "萝卜加水煮汤。")));
		// Tapping the header image marks the recipe as a favourite, and the header title then
		// reads 已收藏.
		detail.findViewById(R.id.yangshengdetail_header_image).performClick();
		assertEquals("已收藏", ((TextView) detail.findViewById(R.id.yangshengdetail_header_title)).getText().toString());
		FavoriteList favourites = AppTestSupport.tap(AppTestSupport.tap(index, "我的收藏"), "养生收藏");
		// A contains match is used because the favourites row label is longer than the recipe
		// name.
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(favourites).stream().anyMatch(l -> l.contains("萝卜汤")));
	}

	@Test
	public void categoryTapListsItsRecipesAndBlankOrUnknownSearchesFindNothing() {
		YangSheng yangSheng = AppTestSupport.tap(AppTestSupport.startIndex(), "养生之道");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(yangSheng).contains("粥类"));
		yangSheng.searchBox.setText("");
		yangSheng.findViewById(R.id.yangshengsearchbutton).performClick();
		// A blank keyword opens no result screen and leaves focus in the search box.
		assertNull(AppTestSupport.follow(500));
		assertTrue(yangSheng.searchBox.hasFocus());

		YangShengSearchResult category = AppTestSupport.tap(yangSheng, "粥类");
		AppTestSupport.waitFor(() -> category.itemData.size() == 1);
		assertEquals("小米红枣粥", ((HashMap) category.itemData.get(0)).get("title"));
		// 养生饮食: food groups, then the foods of one group, then its recipes
		yangSheng.getTabHost().setCurrentTab(1);
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(yangSheng).contains("蔬菜类"));
		AppTestSupport.click(yangSheng, "蔬菜类");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(yangSheng).contains("山药"));
		YangShengSearchResult food = AppTestSupport.tap(yangSheng, "山药");
		AppTestSupport.waitFor(() -> food.itemData.size() == 1);
		assertEquals("山药排骨汤", ((HashMap) food.itemData.get(0)).get("title"));

		YangShengSearchResult none = search(yangSheng, "火锅");
		// A search with no hits still sends its first-page request, at offset 0.
		AppTestSupport.waitFor(() -> HealthFoodTest.requested("/recipe/list?q=火锅&start=0"));
		// The tab container is visible once the empty answer has been shown, and no rows are
		// listed.
		AppTestSupport.waitFor(() -> none.tabContainer.getVisibility() == View.VISIBLE);
		assertEquals(0, none.itemData.size());
	}

	private static YangShengSearchResult search(YangSheng yangSheng, String keyword) {
		yangSheng.searchBox.setText(keyword);
		yangSheng.findViewById(R.id.yangshengsearchbutton).performClick();
		return AppTestSupport.follow();
	}

	/** The full label of the first list row that shows the given text. */
	static String label(Activity activity, String text) {
		// findFirst().get() throws NoSuchElementException when no row contains the text.
		return AppTestSupport.itemLabels(activity).stream().filter(l -> l.contains(text)).findFirst().get();
	}
}
