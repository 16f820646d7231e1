/*
 * Loads one order's details in the background from cacheManager, keyed by the stored login user id
 * and orderSn, while loadingDialog is shown. On the UI thread a null result shows a failure toast;
 * otherwise the map becomes orderData and setupTabs builds the tabs.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 查询订单详细信息的异步任务类
 */
class OrderQueryTask extends AsyncTask<Void, Integer, HashMap> {
    final OrderDetail orderDetail;

    OrderQueryTask(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    protected HashMap queryOrder(Void... params) {
        String userId = LoginPrefs.getString2(orderDetail, "login_userid", "");
        HashMap order = orderDetail.cacheManager.getOrderDetail(userId, orderDetail.orderSn);
        return order;
    }

    protected void applyOrder(HashMap order) {
        super.onPostExecute(order);

        // dismiss runs only while the dialog is still showing.
        if (orderDetail.loadingDialog != null && orderDetail.loadingDialog.isShowing()) {
            orderDetail.loadingDialog.dismiss();
        }

        if (order == null) {
            Toast.makeText(orderDetail, "订单查询失败，请稍后重试。", Toast.LENGTH_LONG).show();
        } else {
            orderDetail.orderData = order;
            orderDetail.setupTabs();
        }
    }

    @Override
    protected HashMap doInBackground(Void... params) {
        return queryOrder(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        orderDetail.loadingDialog.show();
    }

    @Override
    protected void onPostExecute(HashMap result) {
        applyOrder(result);
    }
}
