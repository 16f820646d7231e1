/*
 * Opens the cancel-reason dialog for the order whose button was tapped. The order map is the tag
 * of the button's parent, which OrderListAdapter sets on the action-button row. It is stored in
 * orderMap for CancelReasonConfirmListener and CancelOrderTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 订单取消按钮的点击监听程序。
 */
class CancelOrderClickListener implements View.OnClickListener {
    CancelOrderClickListener(ViewOrderList activity) {
        viewOrderList = activity;
    }
    
    @Override
    public void onClick(View v) {
    	View view = (View)v.getParent();
    	HashMap<String, Object> orderObj = (HashMap<String, Object>) (view.getTag());
        
        // Both keys are required: ordersn for the dialog title and orderid for the later cancel
        // request.
        if (orderObj != null && orderObj.get("ordersn") != null && orderObj.get("orderid") != null) {
            viewOrderList.cancelDialog.setTitle("取消订单：" + orderObj.get("ordersn").toString() + " 请选择取消原因");
            viewOrderList.cancelDialog.show();
            
            viewOrderList.orderMap = orderObj;
        } else {
            Toast.makeText(viewOrderList, "订单不存在", Toast.LENGTH_LONG).show();
        }
    }
    
    final ViewOrderList viewOrderList;
}
