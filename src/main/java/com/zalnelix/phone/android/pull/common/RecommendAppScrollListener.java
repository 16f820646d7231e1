/*
 * Starts a RecommendAppLoadTask when a scroll state change finds the last row visible and no load
 * running. This pages more recommended apps in as the user reaches the bottom.
 */
package com.zalnelix.phone.android.pull.common;

import android.widget.AbsListView;

	class RecommendAppScrollListener implements AbsListView.OnScrollListener {
		final RecommendAppList recommendAppList;

		RecommendAppScrollListener(RecommendAppList recommendAppList) {
			this.recommendAppList = recommendAppList;
		}

		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void onScrollStateChanged(AbsListView arg0, int arg1) {
			// onScroll is empty, so the end check happens only on state changes, such as scrolling
			// coming to rest.
			if (arg0.getLastVisiblePosition() == arg0.getCount() - 1
					&& !recommendAppList.loading)
			{
				new RecommendAppLoadTask(recommendAppList)
						.execute(new String[0]);
			}
		}
	}
