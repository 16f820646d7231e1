/*
 * Loads one product's details off the UI thread, using the proid passed in the detail screen's
 * intent data. On the UI thread it then either hides the content layout and toasts "no data", or
 * stores the map in detail.detailData, shows the scroll view and binds it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class LoadDetailTask extends AsyncTask<Void, Void, HashMap> {
	final BuyMedDetail detail;

	LoadDetailTask(BuyMedDetail d) {
		detail = d;
	}

	protected void onPostExecute(HashMap result) {

		super.onPostExecute(result);

		if ((result == null) || (result.size() == 0)) {
			detail.contentLayout.setVisibility(View.GONE);

			Toast toast = Toast.makeText(detail, "没有数据",
					Toast.LENGTH_SHORT);
			toast.show();
		} else {
			// Stored first so that later readers such as AddToCartRunnable and BuyNowClickListener
			// find the loaded product.
			detail.detailData = result;

			// 设置加载信息显示
			detail.contentLayout.setVisibility(View.GONE);
			detail.scrollView.setVisibility(View.VISIBLE);

			detail.initTitleBar();

			detail.bindDetail(detail.detailData);
			AppLog.trace(detail.detailData
					.isEmpty()
					+ "");
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected HashMap doInBackground(
			Void[] params) {
		return fetchDetail(params);
	}

	protected HashMap fetchDetail(
			Void[] params) {
		// The proid must be present and not "". Otherwise no request is made and null is returned,
		// which onPostExecute treats like an empty map.
		if (detail.intentData != null
				&& detail.intentData.get("proid") != null
				&& ((String) detail.intentData.get("proid"))
						.toString().equals("") == false
				&& ((String) detail.intentData.get("proid"))
						.toString() != null) {
			return detail.shopManager
					.getProductDetail(((String) detail.intentData
							.get("proid")).toString());
		}
		AppLog.trace("data is null");

		return null;
	}
}
