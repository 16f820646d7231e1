/*
 * Pager adapter that shows a list of ready-made views, one per page, using each view itself as the
 * page key; the page count follows the size of that list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class HealthTools$MyPagerAdapter extends PagerAdapter {
		public List views;
		final HealthTools tools;
		public HealthTools$MyPagerAdapter(HealthTools tools, List views) {
			this.tools = tools;
			this.views = views;
		}

		/**
		 * Removes the page's view from the pager but keeps it in the list, so the same view object
		 * can be added again later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView((View) views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		/**
		 * The view is inserted at index 0 of the pager and returned as the page key, which is why
		 * isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView((View) views.get(position), 0);

			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == (arg1);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}
