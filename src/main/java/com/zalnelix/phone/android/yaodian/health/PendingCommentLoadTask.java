/*
 * Loads one page of order goods for ToCommentItemList and queues image downloads for rows without
 * a live cached bitmap. The rows are appended on the UI thread. The list's loadingLayout4,
 * footerView, isLoaded, isRefreshing and isEmpty fields are shared with the activity and decide
 * which loading indicator shows.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.BitmapCache;
import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.JsonMapUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class PendingCommentLoadTask extends AsyncTask<Void, Void, Boolean> {
	final ToCommentItemList list;
	/** Rows read in the background; they join the list's items on the UI thread. */
	private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

	PendingCommentLoadTask(ToCommentItemList list) {
		this.list = list;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String host = list.getString(R.string.api_host);
		String username = LoginPrefs.getString2(list, "login_userid", "");
		String url = MessageFormat.format(host, username, "ordergoods");
		// Pages hold 10 rows, and start is the number of items already held. For example, a list
		// with 20 items asks for rows from 20 onward.
		url = url + "&status=40&eval=0&rows=10&start=" + list.items.size();
		String resp = HttpUtil.get(url);
		try {
			JSONArray array = new JSONArray(resp);

			BitmapCache cache = AppManager.getInstance().getTertiaryCache();
			for (int i=0; i<array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				JsonMapUtil.fillMap(obj, map);
				String specification = map.get("specification");
				// A missing or empty specification is shown with the default label.
				if (!StringUtil.isNotEmpty(specification)) {
					map.put("specification", "默认");
				}
				rows.add(map);
				String imgurl = map.get("goods_image");
				String tag = map.get("rec_id");
				// A download is requested when the URL's hash key is absent from the cache or its
				// soft reference has been cleared. ImageReceiver2 stores the result under the same
				// key.
				if (StringUtil.isNotEmpty(imgurl, true)) {
					if (cache.containsKey("" + imgurl.hashCode())) {
						if (((SoftReference) cache.get("" + imgurl.hashCode())).get() == null) {
							list.sendImageDownload("image", imgurl, tag);
						}
					} else {
						list.sendImageDownload("image", imgurl, tag);
					}
				}
			}
			// isEmpty is true only for a non-empty page whose length is a multiple of 10. For
			// example, 10 rows give true and 7 or 0 give false; any parse error sets it false.
			list.isEmpty = array.length() > 0 && array.length() % 10 == 0;	
			return true;
		} catch(Exception e) {
			AppLog.errorCause("解析待评价商品列表出错", e);
			list.isEmpty = false;
			return false;
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// A visible loading layout means a load is already running, so this one is cancelled.
		// Otherwise the first load uses the full layout and later loads use the footer.
		if (list.loadingLayout4.isShowing()) {
			cancel(true);
		} else {
			if (!list.isLoaded) {
				list.loadingLayout4.show();
			} else {
				list.footerView.setLoading(list.getString(R.string.loading));
			}
		}
	}

	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		list.isLoaded = true;
		list.footerView.setNormal(list.getString(R.string.load_more));
		if (list.loadingLayout4.isShowing()) {
			list.loadingLayout4.hide();
		}
		if (result) {
			list.items.addAll(rows);
			list.adapter.notifyDataSetChanged();
			if (list.adapter.getCount() == 0) {
				list.locationHelper.showToast("没有待评价的商品", 300);
			}
		} else {
			list.locationHelper.showToast("没有待评价的商品或无法查询", 300);
		}
		// Runs once, after the first load: the header view becomes the loading layout's view.
		if (!list.isRefreshing) {
			list.loadingLayout4.setLoadingView(list.headerView);
			list.isRefreshing = true;
		}
	}
}
