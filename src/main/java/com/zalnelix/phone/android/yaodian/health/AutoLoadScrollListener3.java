/*
 * Each scroll state change that leaves the last list row visible starts a KsLoadMoreTask for the
 * KsIndex host, unless host.recommendFlag is set. onScroll does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class AutoLoadScrollListener3 implements OnScrollListener {
	AutoLoadScrollListener3(KsIndex ksIndex) {
		this.host = ksIndex;
	}

	final KsIndex host;

	public void onScroll(AbsListView view, int i, int j, int k) {
	}

	public void onScrollStateChanged(AbsListView absListView, int i) {
		if (absListView.getLastVisiblePosition() == absListView.getCount() - 1
				&& !host.recommendFlag) {
			(new KsLoadMoreTask(host)).execute(new Void[0]);
		}
	}
}
