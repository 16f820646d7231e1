/*
 * Dispatches on the code value of the tapped row's map, which OrderPayment fills with name and
 * code. Each code is compared by calling equals on the constant, so a null code falls through to
 * the unsupported-way toast.
 */
package com.zalnelix.phone.android.yaodian.hd.data;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

/**
 * A tap on a payment way: Alipay pays now, cash on delivery needs nothing more.
 */
class PaymentItemClickListener implements AdapterView.OnItemClickListener {

	final OrderPayment activity;

	PaymentItemClickListener(OrderPayment activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on OrderPayment building its rows as HashMaps, which the SimpleAdapter
		// hands back unchanged.
		String code = (String) ((HashMap) parent.getItemAtPosition(position)).get("code");
		if ("alipay".equals(code)) {
			// A new task starts on each tap, and the order string is built at the moment of the
			// tap.
			new AlipayTask(activity).execute(activity.buildOrderInfo());
		} else if ("cod".equals(code)) {
			Toast.makeText(activity, "货到付款，请耐心等待收货", Toast.LENGTH_SHORT).show();
			// Closes the payment page without sending any further request.
			activity.finish();
		} else {
			Toast.makeText(activity, "暂不支持该支付方式", Toast.LENGTH_SHORT).show();
		}
	}
}
