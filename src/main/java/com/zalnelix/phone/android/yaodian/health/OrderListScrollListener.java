/*
 * Loads the next page of orders when the list is scrolled near its end. This happens only if
 * loading3 is set, the "pref_auto_loadmore" preference (default true) allows it and the footer is
 * not already loading.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.AbsListView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class OrderListScrollListener implements android.widget.AbsListView.OnScrollListener {
    OrderListScrollListener(ViewOrderList activity) {
        super();
        viewOrderList = activity;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        boolean auto_loadmore = LoginPrefs.getBoolean2(viewOrderList, "pref_auto_loadmore", true);

        // With first 5 and visible 10 the sum is 15, which meets total 16 minus 1, so the load
        // starts while the final item is still off screen.
        if (viewOrderList.loading3 && auto_loadmore
                && firstVisibleItem + visibleItemCount >= totalItemCount - 1
                && !viewOrderList.footerView.isLoading()) {
            new OrderQueryTask2(viewOrderList).execute(new Void[0]);
            AppLog.trace("OrderList loadmore.");
        }
    }

    final ViewOrderList viewOrderList;
}
