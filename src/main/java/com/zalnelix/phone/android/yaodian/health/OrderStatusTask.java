/*
 * Sends a status change for one order and, on success, drops that order from the list.
 * onPreExecute captures the order at list.dialogState and opens a progress dialog.
 * updateOrderStatus issues the request on the worker thread. showUpdateResult closes the dialog
 * and either removes the order and refreshes the adapter or shows a failure toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.text.MessageFormat;
import java.util.HashMap;

class OrderStatusTask extends AsyncTask {

    final ViewOrderList list;
    private Object order;

    OrderStatusTask(ViewOrderList orderList)
    {
        super();
        list = orderList;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return updateOrderStatus((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showUpdateResult(((Boolean)result));
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        order = list.orders.get(list.dialogState);
        // The dialog is indeterminate and opened non-cancelable, then made cancelable on the next
        // line, so the user can dismiss it with back while the request runs.
        list.progressDialog = ProgressDialog.show(list, list.getString(R.string.savor_savor_dialog_title), "正在修改订单状态...", true, false);
        list.progressDialog.setCancelable(true);
    }

    protected Boolean updateOrderStatus(Void[] params)
    {
        String format = MessageFormat.format(list.getString(
                R.string.orderevent), new Object[] {LoginPrefs.getString2(list,"login_userid", ""), "orderupt"});
        // The order is taken from list.dialogState once, in onPreExecute, and used here and again
        // in showUpdateResult, so both point at the same order.
        String uri = (new StringBuilder(String.valueOf(format))).append("&ordersn=").append(((HashMap)order).get("ordersn")).append("&action=1").toString();
        String httpget = HttpUtil.get(uri);
        AppLog.trace(uri);
        AppLog.trace(httpget);
        Boolean result;
        // Success means the first run of digits that StringUtil.find picks from the trimmed
        // response is above zero: a reply of 1 succeeds and 0 fails.
        if (StringUtil.isNotEmpty(httpget) && (Integer.valueOf(StringUtil.find(httpget.trim(), "\\d+")).intValue() > 0))
        {
            result = Boolean.valueOf(true);
        }
        else
        {
            result = Boolean.valueOf(false);
        }

        return result;
    }

    protected void showUpdateResult(Boolean success)
    {
        super.onPostExecute(success);
        // The user may already have dismissed the dialog, hence the isShowing check.
        if (list.progressDialog != null && list.progressDialog.isShowing()) {
            list.progressDialog.dismiss();
        }
        if (success.booleanValue()) {
            list.locationHelper.showToast("操作成功", 300);
            list.orders.remove(order);
            list.adapter.notifyDataSetChanged();
        } else {
            list.locationHelper.showToast("操作失败，请稍后重试", 300);
        }
    }
}
