/*
 * Handles taps on order list rows. A null item is taken to be the footer and starts
 * OrderQueryTask2 unless the footer is already loading. Any other row stores its position minus
 * one in dialogState and passes the order to handleOrderClick.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 订单列表项的点击监听器。
 */
class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    OrderListItemClickListener(ViewOrderList activity) {
        viewOrderList = activity;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap<String, Object> orderItemObj = (HashMap<String, Object>) parent.getItemAtPosition(position);
        if (orderItemObj == null) {
            //footer item.
            if (!viewOrderList.footerView.isLoading()) {
                new OrderQueryTask2(viewOrderList).execute(new Void[0]);
            }
        } else {
        	viewOrderList.dialogState = position-1;
            viewOrderList.handleOrderClick(orderItemObj);
        }
    }

    final ViewOrderList viewOrderList;
}
