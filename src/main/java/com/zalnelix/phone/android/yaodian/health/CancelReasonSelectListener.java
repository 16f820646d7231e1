/*
 * Records the index of the reason tapped in the cancel dialog in selectedIndex, where
 * CancelReasonConfirmListener reads it to pick the reason text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

/**
 * 取消订单对话框的原因列表选择监听器。
 */
class CancelReasonSelectListener implements DialogInterface.OnClickListener {
    CancelReasonSelectListener(ViewOrderList activity) {
        viewOrderList = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        viewOrderList.selectedIndex = which;
    }

    final ViewOrderList viewOrderList;
}
