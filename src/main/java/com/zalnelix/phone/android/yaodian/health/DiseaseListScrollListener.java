/*
 * Starts another LoadMoreDiseasesTask whenever the scroll state changes while the last item is
 * visible and no load is running; with 20 rows, position 19 must be on screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.AbsListView;

class DiseaseListScrollListener implements AbsListView.OnScrollListener {

	final DiseaseDetail diseaseDetail;

	DiseaseListScrollListener(DiseaseDetail diseasedetail) {
		diseaseDetail = diseasedetail;
	}

	@Override
	public void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	@Override
	public void onScrollStateChanged(AbsListView abslistview, int i) {
		if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1
				&& !diseaseDetail.isLoading) {
			(new LoadMoreDiseasesTask(diseaseDetail)).execute(new Void[0]);
		}
	}
}
