/*
 * Switches the activity's pager to a fixed page index when a tab label is clicked; the page-change
 * listener then moves the cursor.
 */
package com.zalnelix.phone.android.plugin.bmi;

import android.view.View;

/**
 * 标题选项卡点击切换页面
 */
public class TabClickListener implements View.OnClickListener
{
	private int pageIndex;
	final BMITestActivity activity;
	
	public TabClickListener(BMITestActivity activity, int index) {
		this.activity = activity;
		this.pageIndex = 0;
		this.pageIndex = index;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.pager.setCurrentItem(pageIndex);
	}
	
}
