/*
 * A dialog button handler that does nothing itself; on an AlertDialog button the dialog still
 * closes by its default behaviour.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

/**
 * 消失的对话框监听器。
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    DismissDialogClickListener(ViewOrderList activity) {
        viewOrderList = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final ViewOrderList viewOrderList;
}
