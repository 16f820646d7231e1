/*
 * Drives the 医保药品 screen from Index. One test walks the tabs, a group, a sub-category, its drug
 * list and a drug's detail. The other checks that a blank keyword starts nothing and that a real
 * one opens a result list whose entries open their details. Each step waits on labels or texts the
 * backend data is expected to supply.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Insurance drugs (医保药品): categories, sub-categories, drug list, detail and keyword search. */
@RunWith(RobolectricTestRunner.class)
public class MedicalCareTest {

	@Test
	public void categoryToSubCategoryToDrugDetail() {
		MedicalCare care = AppTestSupport.tap(AppTestSupport.startIndex(), "医保药品");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(care).contains("解表药"));
		// the 地方增补 tab loads its own list when first shown
		care.getTabWidget().getChildTabViewAt(2).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(care).contains("北京"));

		// a group fetches its sub-categories when first opened
		AppTestSupport.click(care, "解表药");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(care).contains("辛凉解表药"));
		MedicalCareList list = AppTestSupport.tap(care, "辛凉解表药");
		// a sub-category without a further level lists its drugs at once
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(list).contains("薄荷"));
		// The list records which kind of listing it shows; a sub-category reached this way is
		// expected to give the type nozy.
		assertEquals("nozy", list.type);

		MedicalCareDetail detail = AppTestSupport.tap(list, "薄荷");
		AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).containsAll(Arrays.asList("薄荷", "辛凉解表药", "甲类", "国家目录")));
	}

	@Test
	public void keywordSearchListsTheTabsDrugsAndAnEmptyKeywordOpensNothing() {
		MedicalCare care = AppTestSupport.tap(AppTestSupport.startIndex(), "医保药品");
		AutoCompleteTextView field = (AutoCompleteTextView) care.findViewById(R.id.drug_search_field);
		field.setText("  ");
		care.findViewById(R.id.search_btn).performClick();
		// A keyword of spaces starts no screen within the 500 given to follow, and the field keeps
		// focus for a new entry.
		assertNull(AppTestSupport.follow(500));
		assertTrue(field.isFocused());

		field.setText("解表");
		care.findViewById(R.id.search_btn).performClick();
		// The search draws on the category tree, so 麻黄 and 薄荷 both appear for 解表.
		MedicalCareList list = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(list).containsAll(Arrays.asList("麻黄", "薄荷")));
		MedicalCareDetail detail = AppTestSupport.tap(list, "麻黄");
		AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).containsAll(Arrays.asList("麻黄", "麻黄类")));
	}
}
