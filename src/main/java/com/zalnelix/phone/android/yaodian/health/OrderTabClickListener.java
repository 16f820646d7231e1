/*
 * Switches the order screen's TabHost to the tapped tab and highlights it, choosing the animations
 * by direction.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

/**
 * 订单详情标签切换监听器
 */
class OrderTabClickListener implements AdapterView.OnItemClickListener {
    final OrderDetail orderDetail;

    OrderTabClickListener(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int current = orderDetail.tabHost.getCurrentTab();

        // A tap on the current tab does nothing, leaving the animations and the highlight as they
        // are.
        if (current == position) return;

        // Moving to a higher index, for example from 0 to 2, uses the fade pair; moving back uses
        // the slide pair.
        if (current < position) {
            orderDetail.tabHost.setInAnimation(orderDetail.fadeInAnim);
            orderDetail.tabHost.setOutAnimation(orderDetail.fadeOutAnim);
        } else {
            orderDetail.tabHost.setInAnimation(orderDetail.slideInAnim);
            orderDetail.tabHost.setOutAnimation(orderDetail.slideOutAnim);
        }

        orderDetail.tabHost.setCurrentTab(position);
        orderDetail.highlightTab(position);
    }
}
