/*
 * Robolectric tests for the adult and child first-aid screens. Both follow topic lists that page
 * on through a 加载更多 row. Lists are read through MedicalSearchTest.labelsOnceShown, which is handed
 * a label to wait for and returns the labels then shown. Each test also checks that a blank
 * keyword starts no screen and that a real keyword opens a result screen of ten rows plus the
 * footer, which grows after one more page.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 急救知识 and 儿童急救: topics from the backend, searches with paging, a topic's text. */
@RunWith(RobolectricTestRunner.class)
public class FirstAidTest {

	@Test
	public void firstAidListsGroupsWhoseTopicOpensAndASearchPagesOn() {
		FirstAid firstAid = AppTestSupport.tap(AppTestSupport.startIndex(), "急救知识");
		// The group labels carry their topic counts in full-width brackets, so the exact text,
		// count included, has to match.
		assertTrue(MedicalSearchTest.labelsOnceShown(firstAid, "中毒急救（11）").containsAll(Arrays.asList("家庭急救（3）", "户外急救（2）")));
		AppTestSupport.click(firstAid, "中毒急救（11）");
		MedicalSearchTest.labelsOnceShown(firstAid, "食物中毒（5）");
		SearchResult topics = AppTestSupport.tap(firstAid, "气体中毒（3）");
		// Order matters here: the first three topics must come in the backend's order.
		assertEquals(Arrays.asList("煤气中毒急救", "一氧化碳中毒后的护理", "沼气中毒"), MedicalSearchTest.labelsOnceShown(topics, "沼气中毒").subList(0, 3));
		CouponDetail topic = AppTestSupport.tap(topics, "煤气中毒急救");
		assertTrue(AppTestSupport.texts(topic).contains("立即开窗通风，将病人移到空气新鲜处，关闭煤气阀门。"));
		// the topics also load in place: one opened there keeps their search for 加载更多
		AppTestSupport.tap(firstAid, "煤气中毒急救");
		// The in-place list pages on from the search of the opened topic.
		AppTestSupport.click(firstAid, "加载更多");
		MedicalSearchTest.labelsOnceShown(firstAid, "加载更多");

		TextView input = (TextView) firstAid.findViewById(R.id.searchinput);
		input.setText(" ");
		// On this screen the clear button submits the keyword. With a blank keyword, follow(500)
		// returning null shows that no screen was started.
		firstAid.findViewById(R.id.clearbutton).performClick();
		assertNull(AppTestSupport.follow(500));
		input.setText("中毒");
		firstAid.findViewById(R.id.clearbutton).performClick();
		SearchResult found = AppTestSupport.follow();
		// Index 10 is the footer: ten result rows come first, then 加载更多.
		assertEquals("加载更多", MedicalSearchTest.labelsOnceShown(found, "加载更多").get(10));
		AppTestSupport.click(found, "加载更多");
		// After the second page the list reaches 12 labels, ending at 酒精中毒.
		assertEquals(12, MedicalSearchTest.labelsOnceShown(found, "酒精中毒").size());
	}

	@Test
	public void childFirstAidListsAndSearchesTopicsPageByPageAndOpensOne() {
		ChildFAid childAid = AppTestSupport.tap(AppTestSupport.startIndex(), "儿童急救");
		// Eleven labels on the first page: ten topics plus the 加载更多 footer. The next page brings
		// the total to 15.
		assertEquals(11, MedicalSearchTest.labelsOnceShown(childAid, "加载更多").size());
		AppTestSupport.click(childAid, "加载更多");
		assertEquals(15, MedicalSearchTest.labelsOnceShown(childAid, "宝宝中暑").size());
		ChildFAidDetail detail = AppTestSupport.tap(childAid, "小儿鼻出血");
		AppTestSupport.waitFor(() -> AppTestSupport.texts(detail).contains("身体前倾，捏住鼻翼两侧10分钟，不要仰头。"));

		// Here an empty string is the refused keyword, where the adult screen used a space.
		childAid.searchInput.setText("");
		childAid.findViewById(R.id.searchOrClearBtn).performClick();
		assertNull(AppTestSupport.follow(500));
		childAid.searchInput.setText("宝宝");
		childAid.findViewById(R.id.searchOrClearBtn).performClick();
		ChildFAidSearch found = AppTestSupport.follow();
		assertEquals("加载更多", MedicalSearchTest.labelsOnceShown(found, "加载更多").get(10));
		AppTestSupport.click(found, "加载更多");
		assertEquals(12, MedicalSearchTest.labelsOnceShown(found, "宝宝中暑").size());
	}
}
