/*
 * On the dialog's confirm button, starts an OrderStatusTask for the order list activity, creating
 * a new task each time because an AsyncTask instance can run only once.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

/**
 * 对话框确定按钮的监听器，启动 OrderStatusTask。
 */
class ConfirmReloadListener implements DialogInterface.OnClickListener {
    ConfirmReloadListener(ViewOrderList activity) {
        viewOrderList = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new OrderStatusTask(viewOrderList).execute(new Void[0]);
    }

    final ViewOrderList viewOrderList;
}
