/*
 * Fetches an item's comments by its picname through commentManager while commentDialog is shown,
 * then on a non-empty result stores them as dataMap's dianping entry, rebuilds commentList with
 * parseComments and refreshes both adapters.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

class CouponDianpingLoadTask extends
		AsyncTask {
	final CouponDetail couponDetail;

	CouponDianpingLoadTask(CouponDetail coupondetail) {
		couponDetail = coupondetail;
	}

	protected String fetchDianping(
			Void... avoid) {
		return couponDetail.commentManager.getComments(couponDetail.dataMap.get("picname").toString());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		couponDetail.commentDialog.show();
	}

	protected void showDianping(String s) {
		super.onPostExecute(s);
		couponDetail.commentDialog.dismiss();
		// A null or empty reply keeps the old comments and adapters unchanged; the dialog is
		// dismissed either way.
		if (s != null && !"".equals(s)) {
			couponDetail.dataMap.remove("dianping");
			couponDetail.dataMap.put("dianping", s);
			couponDetail.commentList.clear();
			couponDetail.parseComments(couponDetail.dataMap.get("dianping").toString());
			couponDetail.dianpingAdapter.notifyDataSetChanged();
			couponDetail.yaodianAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return fetchDianping(new Void[0]);
	}

	@Override
	protected void onPostExecute(Object obj) {
		showDianping((String) obj);
	}
}
