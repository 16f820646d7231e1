/*
 * Tests the diabetes risk questionnaire in both its forms by walking the screens as a user would:
 * index, 健康工具, the 糖尿病风险评估 start screen, then one of two buttons that opens either the lab-value
 * form or the one without. Each test fills its form by view-id name, presses compute and reads the
 * result screen that form starts. The helpers press, type and text all resolve ids through id, so
 * views are looked up by name at run time rather than through R.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 糖尿病风险评估: the questionnaire with lab values (已检测) scored on a dial, or without (未检测) screened. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * Opens a fresh start screen on each call and presses the given button; the activity that
	 * press started comes back from follow, its type fixed by the caller's variable.
	 */
	private static <T extends Activity> T form(String button) {
		StartActivity start = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "健康工具"), "糖尿病风险评估");
		press(start, button);
		return AppTestSupport.follow();
	}

	@Test
	public void answersWithLabValuesGiveTheScoreItsRiskAndAdvice() {
		EvaluateActivity form = form("btn_check_result");
		press(form, "sex_women");
		// After choosing women, the HDL answer shows the 50 mg/dl threshold.
		assertEquals("小于等于50mg/dl", text(form, "protein_blow"));
		type(form, "stature", "170");
		type(form, "weight", "80");
		// Answers every question but blood pressure and then computes, so the toast checked next
		// comes from the missing choice.
		for (String answer : new String[] { "ill_true", "protein_blow", "tg_above", "btn_compute" }) {
			press(form, answer);
		}
		assertEquals("请选择血压", ShadowToast.getTextOfLatestToast());
		press(form, "bp_no_zero");
		press(form, "btn_compute");

		// BMI 27: 2, illness 3, low HDL 5, triglycerides 3, blood pressure 2
		List<String> result = AppTestSupport.texts(AppTestSupport.follow());
		assertTrue(result.contains("233.33K"));
		// The score 15 is the sum traced above; the standard weight 69.36 kg follows from the 170
		// cm height, and 80 − 69.36 = 10.64 kg is the gap.
		assertTrue(result.contains("您的评估得分为15分，几率为7%，患糖尿病的风险偏高。按您的身高，标准体重为69.36公斤，您与标准体重相差10.64公斤。"));
		assertTrue(result.contains("建议检查空腹血糖和餐后两小时血糖，必要时做口服葡萄糖耐量试验。"));
		// At this score the low-risk advice must not appear.
		assertFalse(result.contains("您的患病风险较低，请保持健康的生活方式。"));
	}

	@Test
	public void answersWithoutLabValuesScreenOverweightWithARiskFactor() {
		EvaluateNoCheckoutActivity form = form("btn_no_check_result");
		type(form, "et_age", "40");
		type(form, "et_heigh", "160");
		type(form, "et_weight", "70");
		// above 85 cm for a woman
		type(form, "et_waist", "86");
		// With no sex chosen, compute is refused with a toast and no screen starts within 300 ms,
		// so follow(300) gives null.
		press(form, "no_checkout_compute");
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		assertNull(AppTestSupport.follow(300));
		// sex_false stands for a woman here, matching the 85 cm waist limit above, and it reveals
		// the PCOS question.
		press(form, "sex_false");
		// the questions for women only
		assertEquals(View.VISIBLE, form.findViewById(id(form, "PCOS")).getVisibility());
		press(form, "no_checkout_compute");

		ResultActivity result = AppTestSupport.follow();
		// The screened result hides the score dial and keeps only the comment: for 160 cm the
		// standard is 61.44 kg, and 70 − 61.44 = 8.56 kg over.
		assertEquals(View.GONE, result.findViewById(id(result, "result_framelayout")).getVisibility());
		assertEquals("您的评估患糖尿病的风险偏高。按您的身高，标准体重为61.44公斤，您与标准体重相差8.56公斤。", text(result, "result_comment_content"));
	}

	private static void press(Activity activity, String view) {
		activity.findViewById(id(activity, view)).performClick();
	}

	private static void type(Activity activity, String view, String value) {
		((TextView) activity.findViewById(id(activity, view))).setText(value);
	}

	private static String text(Activity activity, String view) {
		return ((TextView) activity.findViewById(id(activity, view))).getText().toString();
	}

	/**
	 * getIdentifier returns 0 for an unknown name, so findViewById then gives null and the
	 * caller's click or cast throws.
	 */
	private static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
