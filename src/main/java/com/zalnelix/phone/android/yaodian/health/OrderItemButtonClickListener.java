/*
 * Passes the order behind an action button to the activity's handleOrderClick. The order is the
 * tag of the button's parent, set by OrderListAdapter; a missing map or ordersn produces a toast
 * instead.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 订单操作按钮的点击监听器，处理按钮所在的订单。
 */
class OrderItemButtonClickListener implements View.OnClickListener {
    OrderItemButtonClickListener(ViewOrderList activity) {
        viewOrderList = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> orderItemObj = (HashMap<String, Object>) ((View) v.getParent()).getTag();
        if (orderItemObj != null && orderItemObj.get("ordersn") != null) {
            viewOrderList.handleOrderClick(orderItemObj);
        } else {
            Toast.makeText(viewOrderList, "订单号不存在", Toast.LENGTH_LONG).show();
        }
    }

    final ViewOrderList viewOrderList;
}
