/*
 * Starts a KsReloadTask for the KsIndex hospital list when a scroll state change finds the last
 * row visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.AbsListView;

class IndexScrollListener implements android.widget.AbsListView.OnScrollListener{
    
	final KsIndex indexActivity;

	IndexScrollListener(KsIndex indexActivity) {
		this.indexActivity = indexActivity;
	}

	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == view.getCount() - 1) {//listView.getLastVisiblePosition()可以知道到手机屏幕上可以看见的item的索引
            // hospitalFlag is the only guard here; while it is true, reaching the end starts
            // nothing. Example: with 30 rows, the last visible index 29 matches the check above.
            if (!indexActivity.hospitalFlag) { //如果当前不是在刷新数据的状态
                new KsReloadTask(indexActivity).execute(new Void[0]);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
