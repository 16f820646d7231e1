/*
 * Tracks a downward drag while the list shows its first item and sizes the bar from the drag
 * distance; any other event collapses the bar. The drag start is kept in the activity's priceSum
 * field, where 0 means no start has been recorded.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 订单列表的触屏事件监听器。
 * 用于在列表顶部下拉时调整顶部提示条的高度。
 */
class OrderListPullTouchListener implements View.OnTouchListener {
    OrderListPullTouchListener(ViewOrderList activity, LinearLayout layout) {
        viewOrderList = activity;
        linearLayout = layout;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE
                && viewOrderList.listView.getFirstVisiblePosition() == 0) {
            float y = event.getY();
            // The first move at the top records the start y; a start of exactly 0 cannot be told
            // apart from unset.
            if (viewOrderList.priceSum == 0) {
                viewOrderList.priceSum = y;
            } else {
                if (y > viewOrderList.priceSum) {
                    // show bar
                    int h = (int) (y - viewOrderList.priceSum) / 2;
                    // The bar grows at half the drag distance: a start of 100 and a current y of
                    // 161 give 61 / 2 = 30 pixels, with the fraction dropped.
                    linearLayout.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, h));
                }
            }
        } else {
            viewOrderList.priceSum = 0;// reset
            // hide bar
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, 0));
        }
        // Returning false leaves the event to the list's own touch handling, so scrolling keeps
        // working.
        return false;
    }

    final ViewOrderList viewOrderList;
    private final LinearLayout linearLayout;
}
