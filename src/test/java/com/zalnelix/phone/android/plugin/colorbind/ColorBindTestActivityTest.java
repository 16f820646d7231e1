package com.zalnelix.phone.android.plugin.colorbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 色盲测试: twelve plates, each with the reading of normal sight and of colour-blind sight. */
@RunWith(RobolectricTestRunner.class)
public class ColorBindTestActivityTest {

	@Test
	public void platesShowTheRightAndTheColourBlindReadingOnRequestAndWrapAround() {
		ColorBindTestActivity test = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "健康工具"), "色盲测试");
		assertEquals(Arrays.asList("下张图片", "结果", "示例图", "1/12", "色盲测试"), shown(test));

		press(test, "btn_colorbind_next");
		press(test, "btn_colorbind_result");
		// read right: 698; read wrong (cannot read it): red-green colour blindness
		assertEquals(Arrays.asList("下张图片", "结果", "检出红绿色盲", "2/12", "698", "不能读", "红绿色盲", "色盲测试"),
				shown(test));

		for (int plate = 3; plate <= 12; plate++) {
			press(test, "btn_colorbind_next");
		}
		// the last plate's button starts the test again
		assertEquals("重新测试", shown(test).get(0));
		assertTrue(shown(test).contains("12/12"));
		press(test, "btn_colorbind_next");
		assertEquals(Arrays.asList("下张图片", "结果", "示例图", "1/12", "色盲测试"), shown(test));
	}

	/** The texts shown, less the window title. */
	private static List<String> shown(ColorBindTestActivity test) {
		List<String> texts = AppTestSupport.texts(test);
		texts.remove(test.getTitle().toString());
		return texts;
	}

	private static void press(ColorBindTestActivity test, String button) {
		test.findViewById(test.getResources().getIdentifier(button, "id", test.getPackageName())).performClick();
	}
}
