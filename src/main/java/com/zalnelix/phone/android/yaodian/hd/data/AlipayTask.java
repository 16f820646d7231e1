package com.zalnelix.phone.android.yaodian.hd.data;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the Alipay payment off the UI thread and shows whether the order got paid.
 */
class AlipayTask extends AsyncTask<String, Void, String> {

	final OrderPayment activity;
	ProgressDialog progressDialog;

	AlipayTask(OrderPayment activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, null, "正在支付...", true, false);
	}

	@Override
	protected String doInBackground(String... orderInfo) {
		return new PayTask(activity).pay(orderInfo[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// Only a successful answer carrying Alipay's valid signature counts as paid.
		if (new AlipayResult(result).isPaymentValid()) {
			activity.statusText.setText("支付成功");
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			activity.statusText.setText("订单未支付");
			Toast.makeText(activity, "支付未完成，订单仍在待付款中", Toast.LENGTH_SHORT).show();
		}
	}
}
