/*
 * Ignores every click; it serves as a no-op button handler for dialogs of the order list activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

/**
 * 空对话框监听器。
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    EmptyDialogClickListener(ViewOrderList activity) {
        viewOrderList = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final ViewOrderList viewOrderList;
}
