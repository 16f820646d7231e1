/*
 * Opens BuyMedDetail for a tapped order item, passing the item's map as the "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 订单中的详细项目点击监听器
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetail orderDetail;

    OrderItemClickListener(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> data = (HashMap<String, String>) parent.getItemAtPosition(position);
        // A row whose item is null opens nothing, so BuyMedDetail never receives null data from
        // here.
        if (data == null) return;

        Intent intent = new Intent(orderDetail, BuyMedDetail.class);
        intent.putExtra("data", data);
        orderDetail.startActivity(intent);

    }
}
