package com.zalnelix.phone.android.yaodian.hd.data;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.AppManager;
import com.zalnelix.phone.android.yaodian.health.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单支付。Started by CreateOrderTask for a new order (with the shop's pay_ids, pay_names and
 * pay_codes) and by ViewOrderList for an order awaiting payment (without them: Alipay then is the
 * only way offered). Alipay pays the order; its answer counts only when AlipayResult finds it
 * successful and signed.
 */
public class OrderPayment extends Activity {

	String ordersn;
	String orderamount;
	String payOrderTitle;
	String payOrderBody;
	TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_payments_main);
		AppManager.getInstance().registerActivity(this);

		ordersn = getIntent().getStringExtra("ordersn");
		orderamount = getIntent().getStringExtra("orderamount");
		payOrderTitle = getIntent().getStringExtra("pay_order_title");
		payOrderBody = getIntent().getStringExtra("pay_order_body");
		String[] payNames = getIntent().getStringArrayExtra("pay_names");
		String[] payCodes = getIntent().getStringArrayExtra("pay_codes");
		if (payCodes == null) {
			payNames = new String[] { "支付宝" };
			payCodes = new String[] { "alipay" };
		}

		((TextView) findViewById(R.id.title_text)).setText("订单支付");
		((TextView) findViewById(R.id.order_sn)).setText("订单号：" + ordersn);
		((TextView) findViewById(R.id.order_amount)).setText("应付金额：￥" + orderamount);
		statusText = (TextView) findViewById(R.id.payment_status);

		ArrayList payments = new ArrayList();
		for (int i = 0; i < payCodes.length; i++) {
			HashMap payment = new HashMap();
			payment.put("name", payNames[i]);
			payment.put("code", payCodes[i]);
			payments.add(payment);
		}
		ListView paymentList = (ListView) findViewById(R.id.payment_list);
		paymentList.setAdapter(new SimpleAdapter(this, payments, R.layout.list_item_simple,
				new String[] { "name" }, new int[] { R.id.text }));
		paymentList.setOnItemClickListener(new PaymentItemClickListener(this));
	}

	/**
	 * The order as Alipay's order string (key="value" pairs joined by "&").
	 */
	final String buildOrderInfo() {
		return "out_trade_no=\"" + ordersn + "\"&subject=\"" + payOrderTitle + "\"&body=\""
				+ payOrderBody + "\"&total_fee=\"" + orderamount + "\"";
	}
}
