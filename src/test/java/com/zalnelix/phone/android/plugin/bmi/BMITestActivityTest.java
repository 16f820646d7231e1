package com.zalnelix.phone.android.plugin.bmi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BMITestActivityTest {

	// reached as the user reaches it: home screen, 健康工具, 体重测试
	private final BMITestActivity activity = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "健康工具"), "体重测试");

	private int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** A view of the compute page, the pager page that holds the height field. */
	private View computePage(String name) {
		return ((View) activity.findViewById(id("et_height")).getParent()).findViewById(id(name));
	}

	private void compute(String height, String weight) {
		((EditText) computePage("et_height")).setText(height);
		((EditText) computePage("et_weight")).setText(weight);
		computePage("btn_compute_bmi").performClick();
	}

	private String text(String name) {
		return ((TextView) computePage(name)).getText().toString();
	}

	@Test
	public void heightAndWeightGiveIndexStatusAndIdealWeight() {
		compute("1.75", "70");
		assertEquals("22.8千克/平方米", text("index_detail"));
		assertEquals("正常", text("status_detail"));
		assertEquals("67kg", text("ideal_detail"));

		compute("1.6", "80");
		assertEquals("31.2千克/平方米", text("index_detail"));
		assertEquals("肥胖", text("status_detail"));
		assertEquals("56kg", text("ideal_detail"));

		// a bound starts the range above it
		compute("2", "100");
		assertEquals("偏重", text("status_detail"));
	}

	@Test
	public void emptyOrMalformedInputIsRefused() {
		compute("", "70");
		assertEquals("请输入身高和体重", ShadowToast.getTextOfLatestToast());
		assertEquals("", text("index_detail"));

		compute("1.75", "七十");
		assertEquals("请输入正确的值", ShadowToast.getTextOfLatestToast());

		// a zero height gives no index, rather than an infinite one that the status check throws on
		compute("0", "70");
		assertEquals("请输入正确的值", ShadowToast.getTextOfLatestToast());
		assertEquals("", text("index_detail"));
	}
}
