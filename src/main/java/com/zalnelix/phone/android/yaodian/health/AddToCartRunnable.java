/*
 * Adds one product from the detail screen to the cart. It fills the addCartUrl string resource
 * with the user id, the product fields and a quantity of 1, fetches that URL over HTTP and shows a
 * success or failure toast. It reads detail.detailData, so the detail must already be loaded, and
 * it dismisses the progress dialog that AddToCartClickListener set up.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

class AddToCartRunnable implements Runnable {
	final BuyMedDetail detail;

	AddToCartRunnable(BuyMedDetail d) {
		detail = d;
	}

	public void run() {
		String AddCartUrl = "";
		String userid = LoginPrefs.getString2(
				detail, "login_userid", "");
		String productid = (String) detail.detailData
				.get("proid");
		String productname = (String) detail.detailData
				.get("name");
		String productimg = (String) detail.detailData
				.get("image");
		String productpice = (String) detail.detailData
				.get("sellprice");
		int productquantity = 1;

		try {
			// MessageFormat fills placeholders {0} to {5} in order: user id, product id, quantity,
			// name, image and price. Only the name is URL-encoded as UTF-8; the other values go in
			// as they are.
			AddCartUrl = MessageFormat.format(detail
					.getString(R.string.addCartUrl), userid, productid,
					Integer.valueOf(productquantity), URLEncoder.encode(
							productname, "UTF-8"), productimg, productpice);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String result = HttpUtil.get(AddCartUrl);
		AppLog.trace("addCart.url=" + AddCartUrl + " resp=" + result);
		// A non-empty reply is read as an integer, and a negative or non-numeric value means
		// failure. Both branches dismiss the dialog before showing their toast.
		int code = -1;
		try {
			// A reply of " 3 " trims to 3 and counts as success, while "-1" or "ok" leaves code at
			// -1.
			if (StringUtil.isNotEmpty(result)) code = Integer.valueOf(result.trim()).intValue();
		} catch (NumberFormatException e) {
		}
		if (code < 0) {
			detail.progressDialog.dismiss();
			Toast toast = Toast.makeText(detail,
					R.string.addCartUrl_toastError, 200);
			toast.show();
		} else {
			detail.progressDialog.dismiss();
			Toast toast = Toast.makeText(detail,
					R.string.addCartUrl_toast, 200);
			toast.show();
		}
	}
}
