/*
 * Walks the symptom self-check screen opened from the home grid. The tests cover its category
 * tabs, taps on body parts, keyword search, a symptom's detail with its drug, department and
 * hospital links, and a favourite that reopens without asking the server. The static helpers open
 * the screen, switch tabs, run a search and open the first hit of a search. names turns a result
 * list into one space-separated string, so a single assertEquals checks both which symptoms came
 * back and in what order.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** 症状自查: the five ways in, the search, a symptom's detail, its links and favourite. */
@RunWith(RobolectricTestRunner.class)
public class SymptomTest {
	/** Home screen, 症状自查: the body chart tab. */
	static Symptom open() {
		return AppTestSupport.tap(AppTestSupport.startIndex(), "症状自查");
	}

	static void showTab(Symptom symptom, int index, String firstGroup) {
		// Each tab fills its grid after being shown, so the helper waits for the group label given
		// by the caller.
		symptom.getTabWidget().getChildTabViewAt(index).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(symptom).contains(firstGroup));
	}

	/** Types the keyword and taps the search button; returns the result screen it opens. */
	static SymptomSearchResult search(Symptom symptom, String keyword) {
		((AutoCompleteTextView) symptom.findViewById(R.id.inputSearch)).setText(keyword);
		// The button with the clear_btn id is the one that starts the search.
		symptom.findViewById(R.id.clear_btn).performClick();
		SymptomSearchResult result = AppTestSupport.follow();
		// The wait ends either on a visible content panel or on loaded items, so a search with no
		// hits also returns.
		AppTestSupport.waitFor(() -> result.contentLayout.getVisibility() == View.VISIBLE || !result.items.isEmpty());
		return result;
	}

	static String names(SymptomSearchResult result) {
		StringBuilder names = new StringBuilder();
		// Joins the zz_name of each item with single spaces and trims the last one, so two hits
		// read "头痛 腹痛".
		for (Object item : result.items) {
			names.append(((HashMap) item).get("zz_name")).append(' ');
		}
		return names.toString().trim();
	}

	/** Searches 痛 and opens the first hit, 头痛, once its detail has come. */
	static SymptomDetail openHeadache() {
		SymptomSearchResult result = search(open(), "痛");
		ListView list = (ListView) result.findViewById(R.id.listview);
		// Clicks position 0 using the view the adapter builds for it, which opens the detail
		// screen.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		SymptomDetail detail = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> detail.detailData != null);
		return detail;
	}

	@Test
	public void eachWayInListsItsCategoriesAndAPartOpensItsSymptoms() {
		Symptom symptom = open();
		showTab(symptom, 1, "头部");
		assertTrue(AppTestSupport.itemLabels(symptom).containsAll(Arrays.asList("胸部", "全身", "腹部")));
		showTab(symptom, 2, "常见症状");
		assertTrue(AppTestSupport.itemLabels(symptom).contains("儿童常见"));
		showTab(symptom, 3, "内科");
		assertTrue(AppTestSupport.itemLabels(symptom).contains("儿科"));
		// Tab 4 groups symptoms by initial letter.
		showTab(symptom, 4, "T");
		assertTrue(AppTestSupport.itemLabels(symptom).containsAll(Arrays.asList("K", "F")));

		// 按部位查: 腹部 loads its parts on the first tap, 胃 lists its symptoms
		showTab(symptom, 1, "腹部");
		// The first tap on 腹部 loads its parts, and the wait below sees them.
		AppTestSupport.click(symptom, "腹部");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(symptom).contains("胃"));
		SymptomSearchResult result = AppTestSupport.tap(symptom, "胃");
		AppTestSupport.waitFor(() -> !result.items.isEmpty());
		assertEquals("腹痛", names(result));
		assertTrue(AppTestSupport.texts(result).contains("类别 ：胃"));
	}

	@Test
	public void aBodyPartTapAndASearchListTheirSymptoms() {
		Symptom symptom = open();
		// the head on the body chart, its word beside it
		assertTrue(AppTestSupport.texts(symptom).contains("头部"));
		// This position on the chart is the head.
		symptom.findViewById(R.id.body_position5).performClick();
		SymptomSearchResult result = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> !result.items.isEmpty());
		assertEquals("头痛", names(result));
		// the chart tab lists them too
		assertEquals(1, symptom.resultItems.size());

		SymptomSearchResult found = search(symptom, "痛");
		assertEquals("头痛 腹痛", names(found));
		assertTrue(AppTestSupport.texts(found).contains("搜索：痛"));
		// The search must also store its keyword among the suggestions.
		assertTrue(Arrays.asList(symptom.getSearchSuggestions()).contains("痛"));
	}

	@Test
	public void anEmptySearchAsksForAKeywordAndOneWithoutHitsSaysSo() {
		Symptom symptom = open();
		// Clears the log so the empty check below can show that a blank keyword sent nothing.
		BackendServer.requests.clear();
		((AutoCompleteTextView) symptom.findViewById(R.id.inputSearch)).setText("  ");
		symptom.findViewById(R.id.clear_btn).performClick();
		// No screen is started. Focus returns to the input field instead.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		assertTrue(symptom.findViewById(R.id.inputSearch).isFocused());
		assertTrue(BackendServer.requests.isEmpty());

		SymptomSearchResult result = search(symptom, "耳鸣");
		assertTrue(result.items.isEmpty());
		assertTrue(AppTestSupport.texts(result).contains("没有找到相关结果"));
		// With no hits the result screen shows its message, and the main screen also shows its
		// empty view.
		AppTestSupport.waitFor(() -> symptom.emptyView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void aSymptomShowsItsDetailAndOpensItsDrugsDepartmentsAndHospitals() {
		SymptomDetail detail = openHeadache();
		assertTrue(AppTestSupport.texts(detail).containsAll(Arrays.asList("头痛", "神经内科,内科", "头部/头")));
		assertTrue(AppTestSupport.itemLabels(detail).containsAll(Arrays.asList("偏头痛", "感冒", "高血压")));

		detail.findViewById(R.id.drug_related).performClick();
		// Each getNextStartedActivity call takes the intent that was just started, so each click's
		// intent is checked in turn.
		Intent drugs = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SearchResult.class.getName(), drugs.getComponent().getClassName());
		assertEquals("头痛", drugs.getStringExtra("keyword"));
		assertEquals("bzzc", drugs.getStringExtra("pull_flag"));

		detail.findViewById(R.id.ks_related).performClick();
		Intent departments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(KsSearchResult.class.getName(), departments.getComponent().getClassName());
		// Departments and hospitals both receive the first of the symptom's two departments.
		assertEquals("神经内科", ((HashMap) departments.getSerializableExtra("data")).get("name"));

		detail.findViewById(R.id.hospital_related).performClick();
		Intent hospitals = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HospitalListResult.class.getName(), hospitals.getComponent().getClassName());
		assertEquals("神经内科", ((HashMap) hospitals.getSerializableExtra("data")).get("name"));

		// a related disease searches the symptoms again
		SymptomSearchResult related = AppTestSupport.tap(detail, "感冒");
		AppTestSupport.waitFor(() -> !related.items.isEmpty());
		// A related disease runs a new symptom search, here returning three symptoms in this
		// order.
		assertEquals("头痛 咳嗽 发热", names(related));
	}

	@Test
	public void aFavouriteShowsInMyFavouritesAndOpensAgain() {
		SymptomDetail detail = openHeadache();
		detail.findViewById(R.id.favorite_btn).performClick();
		assertTrue(AppTestSupport.texts(detail).contains("已收藏"));

		Activity favourites = AppTestSupport.tap(AppTestSupport.startIndex(), "我的收藏");
		Activity symptoms = AppTestSupport.tap(favourites, "症状收藏");
		ListView list = (ListView) symptoms.findViewById(R.id.lv_favorite_list);
		// The adapter may be missing or may still hold items of another type at first, so the wait
		// needs a HashMap in position 0.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				&& list.getAdapter().getItem(0) instanceof HashMap);
		assertEquals("头痛", ((HashMap) list.getAdapter().getItem(0)).get("zz_name"));
		// Clears the log so the check below covers only the reopening.
		BackendServer.requests.clear();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		SymptomDetail again = AppTestSupport.follow();
		// shown from the stored row, marked as a favourite, without asking the backend
		assertTrue(AppTestSupport.texts(again).containsAll(Arrays.asList("已收藏", "头痛", "神经内科,内科")));
		assertFalse(BackendServer.requests.stream().anyMatch(request -> request.contains("/symptom/items")));
	}
}
