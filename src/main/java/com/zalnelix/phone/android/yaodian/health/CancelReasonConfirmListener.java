/*
 * Handles the confirm button of the cancel dialog. Without a chosen reason it asks for one;
 * otherwise it starts CancelOrderTask with the stored order's id and the text of the selected
 * reason.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 取消订单对话框的确定监听程序。
 */
class CancelReasonConfirmListener implements DialogInterface.OnClickListener {
    CancelReasonConfirmListener(ViewOrderList activity, CharSequence[] cancel_reason) {
        viewOrderList = activity;
        items = cancel_reason;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedIndex is written by CancelReasonSelectListener; a negative value means no reason
        // has been picked.
        if (viewOrderList.selectedIndex < 0) {
            Toast.makeText(viewOrderList, "请选择取消订单的原因", Toast.LENGTH_LONG).show();
        } else {
            (new CancelOrderTask(viewOrderList)).execute(
                    viewOrderList.orderMap.get("orderid").toString(),
                    items[viewOrderList.selectedIndex].toString());
        }
    }

    final ViewOrderList viewOrderList;
    private final CharSequence[] items;
}
