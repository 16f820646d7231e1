/*
 * Closes the food search result screen when the attached view is clicked, returning to the screen
 * below it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 关闭 YangShengSearchFoodResult 页面的点击监听器。
 */
class FinishClickListener5 implements View.OnClickListener{
	FinishClickListener5(YangShengSearchFoodResult yshealthsearchfoodresult) {
		activity = yshealthsearchfoodresult;
	}
	public void onClick(View v) {
		activity.finish();
	}
	final YangShengSearchFoodResult activity;
}
