/*
 * Tests the 体检指标 screens and the check-up screens. PhysicalTest lists categories and items on its
 * food tab and fills listData from a category item or a keyword search. It opens
 * PhysicalTestDetail, which shows 已收藏 when FavoriteDao holds the item. MedicalCheck is started
 * directly, and its keyword search opens MedicalCheckSearch. A detail there can be marked as a
 * favourite and is found again under 体检收藏 in 我的收藏. The static helpers open the screen, read row
 * titles and run a search by field and button ids.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** 体检指标: PhysicalTest and its detail; the second set MedicalCheck and its favourites. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalTestTest {
	/** Home screen, 体检指标: the food tab once its categories have come. */
	static PhysicalTest open() {
		PhysicalTest test = AppTestSupport.tap(AppTestSupport.startIndex(), "体检指标");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(test).contains("谷类"));
		return test;
	}

	/** The "title" of each row the result list holds. */
	static List<String> titles(PhysicalTest test) {
		List<String> titles = new ArrayList<String>();
		// Each row must be a HashMap; a row of another type would end the test with a cast error.
		for (Object row : test.listData) {
			titles.add((String) ((HashMap) row).get("title"));
		}
		return titles;
	}

	/**
	 * The ids are passed in because the two screens use different input and button views.
	 */
	static void search(Activity screen, int input, int button, String keyword) {
		((AutoCompleteTextView) screen.findViewById(input)).setText(keyword);
		screen.findViewById(button).performClick();
	}

	@Test
	public void categoriesAndItemsListAndAnItemOpensWithItsValues() {
		PhysicalTest test = open();
		AppTestSupport.click(test, "谷类");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(test).contains("大米"));
		AppTestSupport.click(test, "大米");
		AppTestSupport.waitFor(() -> !test.listData.isEmpty());
		assertEquals(Arrays.asList("大米"), titles(test));

		ListView list = (ListView) test.findViewById(R.id.search_list_footer);
		// A row view is built from the adapter at position 0 and passed in, so the click reaches
		// the list's item listener without waiting for layout.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		PhysicalTestDetail detail = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("蛋白质7.4克，脂肪0.8克。"));
		assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("346千卡/100克", "糖尿病人应控制摄入量。")));

		// Tabs 1 and 2 each load their own labels, checked in turn.
		test.getTabWidget().getChildTabViewAt(1).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(test).containsAll(Arrays.asList("高血压", "糖尿病")));
		test.getTabWidget().getChildTabViewAt(2).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(test).contains("血液"));
	}

	@Test
	public void aSearchListsItsHitsAndAnEmptyOneAsksForAKeyword() {
		PhysicalTest test = open();
		// The log is emptied after open, so any request seen later would come from the blank
		// search.
		BackendServer.requests.clear();
		search(test, R.id.search_input, R.id.search_btn, " ");
		assertTrue(test.searchInput.isFocused());
		assertTrue(BackendServer.requests.isEmpty());

		// The keyword 克 matches two items, listed with 大米 before 西红柿.
		search(test, R.id.search_input, R.id.search_btn, "克");
		AppTestSupport.waitFor(() -> test.listData.size() == 2);
		assertEquals(Arrays.asList("大米", "西红柿"), titles(test));
	}

	@Test
	public void anItemInTheCheckUpFavouritesOpensMarked() {
		PhysicalTest test = open();
		HashMap rice = new HashMap();
		rice.put("id", "1");
		// Only the id is stored, and an id of 1 is enough for the rice detail to show as marked.
		FavoriteDao.getInstance(test).saveParams(rice);
		AppTestSupport.click(test, "谷类");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(test).contains("大米"));
		AppTestSupport.click(test, "大米");
		AppTestSupport.waitFor(() -> !test.listData.isEmpty());
		ListView list = (ListView) test.findViewById(R.id.search_list_footer);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		PhysicalTestDetail detail = AppTestSupport.follow();
		assertTrue(AppTestSupport.texts(detail).contains("已收藏"));
	}

	/**
	 * MedicalCheck is started by no screen (see README), so this starts it itself;
	 * the favourite then opens again from the home screen's 我的收藏.
	 */
	@Test
	public void checkUpListsSearchAndAFavouriteOpensAgainFromMyFavourites() {
		MedicalCheck check = AppTestSupport.start(MedicalCheck.class);
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(check).contains("血常规"));
		check.getTabWidget().getChildTabViewAt(2).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(check).contains("转氨酶"));
		check.getTabWidget().getChildTabViewAt(1).performClick();

		search(check, R.id.search_text, R.id.search_button, "血");
		MedicalCheckSearch found = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> found.resultItems.size() == 2);
		assertTrue(AppTestSupport.itemLabels(found).containsAll(Arrays.asList("血常规", "空腹血糖")));

		MedicalcheckDetail detail = AppTestSupport.tap(found, "空腹血糖");
		assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("化验项目", "3.9至6.1毫摩尔/升", "升高见于糖尿病。")));
		// The favourite image marks the item, and the detail shows 已收藏 at once without waiting.
		detail.findViewById(R.id.imgMCDFavStatus).performClick();
		assertTrue(AppTestSupport.texts(detail).contains("已收藏"));

		Activity favourites = AppTestSupport.tap(AppTestSupport.startIndex(), "我的收藏");
		Activity checkUps = AppTestSupport.tap(favourites, "体检收藏");
		// The list under 体检收藏 fills after it opens, so the test waits for the label.
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(checkUps).contains("空腹血糖"));
		MedicalcheckDetail again = AppTestSupport.tap(checkUps, "空腹血糖");
		assertTrue(AppTestSupport.texts(again).containsAll(Arrays.asList("已收藏", "3.9至6.1毫摩尔/升")));
	}
}
