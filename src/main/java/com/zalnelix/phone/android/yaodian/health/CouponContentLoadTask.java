/*
 * Loads an item's text in the background and shows it as HTML in the CouponDetail web view. The
 * background step stores the HttpUtil response in couponDetail.emptyText, and the post step reads
 * that field back, swapping in an error message when it is empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.text.MessageFormat;

class CouponContentLoadTask extends
		AsyncTask {
	final CouponDetail couponDetail;

	CouponContentLoadTask(CouponDetail coupondetail) {
		couponDetail = coupondetail;
	}

	protected String fetchContent(
			Void... avoid) {
		String s = couponDetail.dataMap.get("cid").toString();
		// The cid loses its first eight characters before filling the API URL pattern; for cid
		// "abcdefgh42" the argument is "42", and a cid shorter than eight characters throws.
		couponDetail.emptyText = HttpUtil.get(MessageFormat.format(couponDetail.getString(R.string.url_api_genyong), new Object[] { s.substring(8) }));

		return couponDetail.emptyText;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void showContent(String s) {
		super.onPostExecute(s);

		if (!StringUtil.isNotEmpty(couponDetail.emptyText)) {
			couponDetail.emptyText = couponDetail.getString(R.string.mess_data_err);
		}
		String s1 = couponDetail.dataMap.get("cid").toString();
		
		// The same API URL is used as the page's base URL, so relative links in the HTML resolve
		// against it.
		String url = MessageFormat.format(couponDetail.getString(R.string.url_api_genyong), new Object[] { s1.substring(8) });
		couponDetail.webView.loadDataWithBaseURL(null, StringUtil.toHtml(couponDetail.emptyText), "text/html", "UTF-8", url);

	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return fetchContent((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		showContent((String) obj);
	}
}
