/*
 * Submits the order held in a BuymedBuyNow activity off the main thread, then routes the reply to
 * payment or an error toast. doInBackground puts the anonymity checkbox and postscript into POST
 * params. It fills a URL template from string resources with the activity's fields and appends
 * item, cart or cart-list parameters chosen by buyFlag. onPreExecute shows the activity's
 * progressDialog and onPostExecute dismisses it. A reply with status "0" opens OrderPayment with
 * the payment lists unless the server lists no payments or a single "cod" one; in all three cases
 * the activity then finishes.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.hd.data.OrderPayment;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

import java.text.MessageFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class CreateOrderTask extends AsyncTask<Void, Void, JSONObject> { 
	final BuymedBuyNow activity;

	CreateOrderTask(BuymedBuyNow activity) {
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(Void[] args) {
		// The format arguments used below are userId, remark, invoiceTitle, shippingFee,
		// paymentType and invoiceContent, in that order, as indices 0 to 5.
		String urlFormat = activity.getString(R.string.createOrder);
		String userId = LoginPrefs.getString2(activity, "login_userid", "");

		HashMap params = new HashMap<String, String>();
		boolean anonymousStatus = ((CheckBox) activity
				.findViewById(R.id.secret)).isChecked();
		String postscript = ((EditText) activity
				.findViewById(R.id.postscript)).getText().toString();
		// Both values travel in the POST body, not the URL; anonymous is "1" when the secret box
		// is checked, otherwise "0".
		params.put("anonymous", anonymousStatus ? "1" : "0");
		params.put("postscript", postscript);

		// Invoice fields are refreshed only when the invoice box is checked and a title was
		// picked; otherwise paymentType and invoiceContent keep whatever the activity already
		// holds. invoiceContent comes from contentItems at selectedAddressIndex, which the content
		// dialog sets.
		if (activity.agreeCheck.isChecked()
				&& activity.selectedTimeIndex != -1
				) {
			activity.paymentType = ((String) ((HashMap) activity.headerItems
					.get(activity.selectedTimeIndex)).get("id"));
			activity.invoiceContent = ((String) ((HashMap) activity.contentItems
					.get(activity.selectedAddressIndex)).get("id"));
		}

		// buyFlag "1" orders one item by goods id and quantity, "2" one cart row by cart_id, and
		// "3" every goodsList row by joined cart ids; any other value makes no request and returns
		// null.
		if ("1".equals(activity.buyFlag)) {
			String urlBuyNow = MessageFormat.format(urlFormat, new Object[] {
					userId, activity.remark, activity.invoiceTitle,
					activity.shippingFee, activity.paymentType,
					activity.invoiceContent });
			// Only the first goodsList row is used, e.g. goods_id 88 with quantity 2 appends
			// "&itemid=88&quantity=2&buy_flag=1".
			String url = urlBuyNow
					+ "&itemid="
					+ (String) ((HashMap) activity.goodsList.get(0))
							.get("goods_id") + "&quantity="
					+ (String) ((HashMap) activity.goodsList.get(0)).get("quantity")
					+ "&buy_flag=" + activity.buyFlag;
			String responseStr = HttpUtil.post(url, params);

			AppLog.trace("create order: url=" + url + " data=" + params);
			AppLog.trace("create order resp: " + responseStr);
			try {
				responseStr = responseStr.trim();
				// Text before the first "{" is dropped. With no "{", indexOf gives -1 and
				// substring throws, as does trim on a null reply; the catch logs it and control
				// falls through to return null.
				int i = responseStr.indexOf("{");
				JSONObject objRet = new JSONObject(
						responseStr.substring(i));
				return objRet;
			} catch (Exception e) {
				AppLog.errorCause("解析订单生成结果出错", e);
			}
		} else if ("2".equals(activity.buyFlag)) {
			String urlBuyNow = MessageFormat.format(urlFormat, new Object[] {
					userId, activity.remark, activity.invoiceTitle,
					activity.shippingFee, activity.paymentType,
					activity.invoiceContent });
			// For flag "2" only the first row's cart_id is sent.
			HashMap item1 = (HashMap) activity.goodsList.get(0);
			String url = urlBuyNow + "&cartid="
					+ (String) item1.get("cart_id") + "&buy_flag="
					+ activity.buyFlag;
			String responseStr = HttpUtil.post(url, params);
			AppLog.trace("create order: url=" + url + " data=" + params);
			AppLog.trace("create order resp: " + responseStr);
			try {
				responseStr = responseStr.trim();
				int i = responseStr.indexOf("{");
				JSONObject objRet = new JSONObject(
						responseStr.substring(i));
				return objRet;
			} catch (Exception e) {
				AppLog.errorCause("解析订单生成结果出错", e);
			}
		} else if ("3".equals(activity.buyFlag)) {
			String urlBuyNow = MessageFormat.format(urlFormat, new Object[] {
					userId, activity.remark, activity.invoiceTitle,
					activity.shippingFee, activity.paymentType,
					activity.invoiceContent });
			String cartId = "";
			// Joins cart ids with commas and no trailing comma, e.g. rows with 5, 7 and 9 give
			// "5,7,9"; an empty goodsList sends an empty cartids value.
			for (int j = 0, len = activity.goodsList.size(); j < len; j++) {
				if (j != len - 1) {
					cartId = cartId
							+ (String) ((HashMap) activity.goodsList
									.get(j)).get("cart_id") + ",";
				} else {
					cartId = cartId
							+ (String) ((HashMap) activity.goodsList
									.get(j)).get("cart_id");
				}
			}
			String url = urlBuyNow + "&cartids=" + cartId + "&buy_flag="
					+ activity.buyFlag;
			String responseStr = HttpUtil.post(url, params);
			AppLog.trace("create order: url=" + url + " data=" + params);
			AppLog.trace("create order resp: " + responseStr);
			try {
				responseStr = responseStr.trim();
				int i = responseStr.indexOf("{");
				JSONObject objRet = new JSONObject(
						responseStr.substring(i));
				return objRet;
			} catch (Exception e) {
				AppLog.errorCause("解析订单生成结果出错", e);
			}
		}

		// Reached for an unrecognised buyFlag or after a reply that could not be parsed.
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The activity's progressDialog must already exist before execute is called.
		this.activity.progressDialog.show();
	}

	@Override
	protected void onPostExecute(JSONObject objRet) {
		super.onPostExecute(objRet);
		this.activity.progressDialog.dismiss();

		// null means no request was made or the reply could not be parsed.
		if (objRet == null) {
			Toast.makeText(this.activity, "生成订单失败，请稍后重试",
					Toast.LENGTH_SHORT).show();
		} else {
			String status = objRet.optString("status");
			if ("0".equals(status)) {
				String ordersn = objRet.optString("ordersn");
				String orderamount = objRet.optString("orderamount");

				JSONArray payments = objRet.optJSONArray("payments");
				// In both toast cases no payment screen opens, yet the activity still finishes
				// below.
				if ((payments == null) || (payments.length() == 0)) {
					Toast.makeText(this.activity, "该店铺没有提供支付方式信息",
							Toast.LENGTH_SHORT).show();
				} else if ((payments.length() == 1)
						&& ("cod".equals(payments.optJSONObject(0)
								.optString("payment_code")))) {
					Toast.makeText(this.activity, "该店铺仅支持货到付款，请耐心等待收货",
							Toast.LENGTH_SHORT).show();
				} else {
					// The three arrays are parallel: index i of ids, names and codes describes the
					// same payment entry.
					String[] payIds = new String[payments.length()];
					String[] payNames = new String[payments.length()];
					String[] payCodes = new String[payments.length()];
					String payOrderTitle = objRet.optString("pay_order_title");
					String payOrderBody = objRet.optString("pay_order_body");

					for (int i = 0, len = payments.length(); i < len; i++) {
						JSONObject tmpJson = payments.optJSONObject(i);
						payIds[i] = tmpJson.optString("payment_id");
						payNames[i] = tmpJson.optString("payment_name");
						payCodes[i] = tmpJson.optString("payment_code");
					}

					Intent intent = new Intent(this.activity,
							OrderPayment.class);
					intent.putExtra("from", "OrderDetail");
					intent.putExtra("ordersn", ordersn);
					intent.putExtra("orderamount", orderamount);
					intent.putExtra("pay_ids", payIds);
					intent.putExtra("pay_names", payNames);
					intent.putExtra("pay_codes", payCodes);
					intent.putExtra("pay_order_title", payOrderTitle);
					intent.putExtra("pay_order_body", payOrderBody);
					this.activity.startActivity(intent);
				}

				// Runs for every status "0", so the order screen closes whether or not
				// OrderPayment was started.
				this.activity.finish();
			} else {
				// Any other status keeps the activity open and shows the server's message.
				String msg = objRet.optString("message");
				Toast.makeText(this.activity, "生成订单失败:" + msg,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
