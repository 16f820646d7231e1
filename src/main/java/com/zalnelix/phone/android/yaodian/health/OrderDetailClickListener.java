/*
 * Opens the order detail screen for the order whose button was tapped. The order map comes from
 * the parent view's tag, and its ordersn is passed as a string extra named "ordersn". Without a
 * map or an order number, a toast reports that the order number is missing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 订单详情按钮的监听器。
 */
class OrderDetailClickListener implements View.OnClickListener {
    OrderDetailClickListener(ViewOrderList activity) {
        viewOrderList = activity;
    }
    
    @Override
    public void onClick(View v) {
    	View view = (View)v.getParent();	//获得父节点
        @SuppressWarnings("unchecked")
		HashMap<String, Object> orderObj = (HashMap<String, Object>) (view.getTag());
        if (orderObj != null && orderObj.get("ordersn") != null) {
            Intent intent = new Intent(viewOrderList, OrderDetail.class);
            intent.putExtra("ordersn", orderObj.get("ordersn").toString());
            viewOrderList.startActivity(intent);
        } else {
            Toast.makeText(viewOrderList, "订单号不存在", Toast.LENGTH_LONG).show();
        }
    }

    final ViewOrderList viewOrderList;
}
