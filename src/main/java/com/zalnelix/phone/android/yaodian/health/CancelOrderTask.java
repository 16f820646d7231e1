/*
 * Sends a cancel request for one order and, on success, removes that order from the shown list.
 * execute takes the order id and the cancel reason. requestCancel builds the URL, fetches it and
 * reduces the JSON reply to "success" and "message" strings, or to null when nothing usable came
 * back. onPreExecute captures orderMap and shows a progress dialog; showCancelResult closes the
 * dialog, shows the message and drops the captured order on success.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消订单操作的后台异步任务类。
 */
class CancelOrderTask extends AsyncTask<String, Integer, HashMap<String, String>> {
    /**
     * The order being cancelled, captured in onPreExecute so that a later change to orderMap does
     * not change which row is removed.
     */
    private HashMap order;

    CancelOrderTask(ViewOrderList activity) {
        viewOrderList = activity;
    }

    @Override
    protected HashMap<String, String> doInBackground(String... params) {
        return requestCancel(params);
    }

    protected HashMap<String, String> requestCancel(String... params) {
        // Expects exactly two arguments, order id then reason; any other count yields null, which
        // shows the generic failure toast.
        if (params.length != 2) {
            return null;
        }

        String url_format = viewOrderList.getString(R.string.api_url_cancel_order);
        // 读取登陆信息
        String username = LoginPrefs.getString2(viewOrderList, "login_userid", "");

        String params_encoded = url_format;
        try {
            // Placeholders {0}, {1} and {2} receive the stored user id, the order id and the
            // URL-encoded reason; if encoding throws, the unformatted format string is requested.
            params_encoded = MessageFormat.format(url_format, username,
                    params[0], URLEncoder.encode(params[1], "UTF-8"));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        String result_str = HttpUtil.get(params_encoded);
        AppLog.trace(params_encoded);
        AppLog.trace(result_str);
        
        HashMap<String, String> result = new HashMap<String, String>();

        // A null or blank reply and a body that does not parse as JSON both return null.
        if (result_str != null && !"".equals(result_str.trim())) {
            JSONObject json_ob = null;
            try {
                json_ob = new JSONObject(result_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            if (json_ob == null) {
                return null;
            }
            
            // Missing keys default to "0" and "", so an absent success flag reads as failure.
            result.put("success", json_ob.optString("success", "0"));
            result.put("message", json_ob.optString("message", ""));
        } else {
            return null;
        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        order = viewOrderList.orderMap;
        viewOrderList.progressDialog = ProgressDialog.show(viewOrderList,
                viewOrderList.getString(R.string.progress_dialog_title_refresh),
                "正在修改订单状态...",
                true, false);
        // Overrides the non-cancelable flag passed to show, so the back key can dismiss the
        // dialog.
        viewOrderList.progressDialog.setCancelable(true);
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        showCancelResult(result);
    }

    protected void showCancelResult(HashMap<String, String> result) {
        super.onPostExecute(result);
        if (viewOrderList.progressDialog != null
                && viewOrderList.progressDialog.isShowing()) {
            viewOrderList.progressDialog.dismiss();
        }

        if (result != null) {
            // Only the exact string "1" counts as success; any other value shows the server
            // message and leaves the list as it is.
            if ("1".equals(result.get("success"))) {
                Toast.makeText(viewOrderList, result.get("message"),
                        Toast.LENGTH_LONG).show();
                viewOrderList.orders.remove(order);
                viewOrderList.adapter.notifyDataSetChanged();
            } else{
                Toast.makeText(viewOrderList, result.get("message"),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(viewOrderList, "订单取消失败，请稍后重试",
                    Toast.LENGTH_LONG).show();
        }
    }

    final ViewOrderList viewOrderList;
}
