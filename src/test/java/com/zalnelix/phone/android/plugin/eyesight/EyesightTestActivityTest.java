package com.zalnelix.phone.android.plugin.eyesight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 视力测试: the right eye then the left read letters that shrink with each right answer, then the score. */
@RunWith(RobolectricTestRunner.class)
public class EyesightTestActivityTest {

	@Test
	public void lettersReadWithEachEyeGiveTheirScores() {
		HelpActivity help = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "健康工具"), "视力测试");
		press(help, "help_btn_go_on");
		ReadyActivity ready = AppTestSupport.follow();
		assertTrue(AppTestSupport.texts(ready).contains("测右眼"));

		press(ready, "btn_go_on_right");
		Intent rightEye = shadowOf(ready).peekNextStartedActivityForResult().intent;
		EyesightTestActivity test = AppTestSupport.follow();
		// three sizes read, then two letters missed: points 3
		for (int i = 0; i < 3; i++) {
			answer(test, true);
		}
		answer(test, false);
		answer(test, false);
		assertTrue(test.isFinishing());
		shadowOf(ready).receiveResult(rightEye, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
		assertTrue(AppTestSupport.texts(ready).contains("测左眼"));

		press(ready, "btn_go_on_left");
		test = AppTestSupport.follow();
		// every size read, the smallest included: points 6
		for (int i = 0; i < 7; i++) {
			answer(test, true);
		}
		ScoreActivity score = AppTestSupport.follow();
		assertEquals("1.5", text(score, "score_label_left"));
		assertEquals("0.7", text(score, "score_label_right"));

		// a pause that comes back, as when the screen turns off, keeps both scores
		new Instrumentation().callActivityOnPause(score);
		new Instrumentation().callActivityOnResume(score);
		assertEquals("1.5", text(score, "score_label_left"));
		assertEquals("0.7", text(score, "score_label_right"));
		// 离开 closes the test's screens
		press(score, "score_btn_leave");
		assertTrue(score.isFinishing() && ready.isFinishing());
	}

	/** Taps the letter, then the same letter among the four offered, or 看不清. */
	private static void answer(EyesightTestActivity test, boolean read) {
		press(test, "test_to_test_view");
		shadowOf(Looper.getMainLooper()).idle();
		if (!read) {
			press(test, "test_btn_tooSmall_to_see_clear");
			return;
		}
		String letter = text(test, "test_txt_letter");
		GridView letters = (GridView) test.findViewById(id(test, "test_girdView"));
		for (int i = 0; i < letters.getChildCount(); i++) {
			if (letter.equals(((TextView) letters.getChildAt(i)).getText().toString())) {
				letters.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError(letter + " not offered");
	}

	private static void press(Activity activity, String button) {
		activity.findViewById(id(activity, button)).performClick();
	}

	private static String text(Activity activity, String view) {
		return ((TextView) activity.findViewById(id(activity, view))).getText().toString();
	}

	private static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
