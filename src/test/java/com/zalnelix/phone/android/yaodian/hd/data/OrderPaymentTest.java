/*
 * Checks that a payment reply with a success status still leaves the order unpaid when its sign is
 * not Alipay's. PayTask is primed with that reply, OrderPayment is opened as the order list opens
 * it, 支付宝 is tapped, and the test waits for the status label to read 订单未支付.
 */
package com.zalnelix.phone.android.yaodian.hd.data;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zalnelix.phone.android.yaodian.health.AppTestSupport;
import com.zalnelix.phone.android.yaodian.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

	@Test
	public void aSuccessAnswerWithoutAlipaysSignatureLeavesTheOrderUnpaid() {
		// resultStatus 9000 and success="true" alone would read as paid, so only the sign can lead
		// the screen to refuse the order.
		PayTask.answer("resultStatus={9000};memo={};result={out_trade_no=\"20240601001\"&total_fee=\"9.90\"&success=\"true\""
				+ "&sign_type=\"RSA\"&sign=\"c2lnbmVkIGJ5IG5vYm9keQ==\"}");
		try {
			// an order awaiting payment, opened from its list: Alipay is the way offered
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayment.class).putExtra("from", "ViewOrderList")
					.putExtra("ordersn", "20240601001").putExtra("orderamount", "9.90");
			OrderPayment payment = Robolectric.buildActivity(OrderPayment.class, intent).setup().get();
			AppTestSupport.click(payment, "支付宝");
			// The result is shown on the main looper after background work, so the label is polled
			// rather than read at once.
			AppTestSupport.waitFor(() -> "订单未支付".equals(((TextView) payment.findViewById(R.id.payment_status)).getText().toString()));
		} finally {
			// Resets PayTask to a 6001 cancel reply so that later tests in the same JVM do not get
			// this success reply.
			PayTask.answer("resultStatus={6001};memo={用户中途取消};result={}");
		}
	}
}
