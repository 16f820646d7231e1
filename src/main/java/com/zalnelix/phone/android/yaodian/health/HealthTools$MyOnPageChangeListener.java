/*
 * Forwards each page selection of the tools pager to HealthTools.selectDot, so the indicator
 * highlights the selected index; scroll callbacks are ignored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.support.v4.view.ViewPager;

public class HealthTools$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final HealthTools tools;

		public HealthTools$MyOnPageChangeListener(HealthTools tools) {
			this.tools = tools;
		}

		@Override
		public void onPageSelected(int idx) {
			tools.selectDot(idx);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
