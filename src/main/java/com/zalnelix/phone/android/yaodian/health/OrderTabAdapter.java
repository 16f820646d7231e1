/*
 * Draws the order screen's tab strip. The row whose position equals the TabHost's current tab gets
 * the selected background, and every other row gets a transparent one.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 订单详情标签项适配器
 */
class OrderTabAdapter extends SimpleAdapter {
    final OrderDetail orderDetail;

    OrderTabAdapter(OrderDetail detailActivity, Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        orderDetail = detailActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = super.getView(position, convertView, parent);

        int current = orderDetail.tabHost.getCurrentTab();
        // getCurrentTab returns -1 when no tab is current, for example before any tab is added;
        // treating that as 0 keeps the first tab highlighted.
        if (current == -1) current = 0;

        if (current == position) {
            result.setBackgroundResource(R.drawable.medcheck_bar_top_selected_bg);
        } else {
            result.setBackgroundResource(android.R.color.transparent);
        }

        return result;
    }
}
