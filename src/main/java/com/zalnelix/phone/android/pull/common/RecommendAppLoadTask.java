/*
 * Loads the next page of recommended apps in the background and appends it to the list screen.
 * onPreExecute sets the loading flag and shows the loading row. doInBackground asks queryutil for
 * rows entries starting at start. onPostExecute hides the loading row, appends each app to both
 * applist and the adapter's contents maps, and clears the flag. RecommendAppScrollListener checks
 * that flag before starting another load.
 */
package com.zalnelix.phone.android.pull.common;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.pull.bean.AppInfoAndNum;

import java.util.HashMap;
import java.util.Map;

class RecommendAppLoadTask extends AsyncTask<String, Void, Object> {
	final RecommendAppList recommendAppList;

	RecommendAppLoadTask(RecommendAppList recommendAppList) {
		this.recommendAppList = recommendAppList;
	}

	@Override
	protected Object doInBackground(String... arg0) {
		return loadAppList(arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((AppInfoAndNum) result);
	}

	/**
	 * Runs on the background thread and reads start and rows as they are at that moment.
	 * handleResult treats a null return as a failed request.
	 */
	protected AppInfoAndNum loadAppList(String... arg0) {
		return recommendAppList.queryutil.queryAppList(recommendAppList.start,
				recommendAppList.rows);
	}

	protected void handleResult(AppInfoAndNum result) {
		super.onPostExecute(result);

		recommendAppList.loadingview.findViewById(
				recommendAppList.globalutil.getResid(recommendAppList, "id",
						"loading_linearLayout")).setVisibility(View.GONE);
		if (result != null) {
			// An empty page adds nothing, leaves start unchanged and shows no toast.
			if (!result.empty) {
				// start advances by one per appended app, so the next query begins after the last
				// loaded entry. For example, start 0 with 10 returned apps becomes 10.
				for (int i = 0; i < result.applist.length; i++) {
					recommendAppList.applist.add(result.applist[i]);

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("app_img", result.applist[i].app_img);
					map.put("app_name", result.applist[i].app_name);
					map.put("app_des", result.applist[i].app_des);
					recommendAppList.contents.add(map);
					recommendAppList.start++;

				}
				Log.i("RecommendAppList", "onPostExecute contents:"+recommendAppList.contents.toString());
				recommendAppList.adapter.notifyDataSetChanged();
				Log.i("RecommendAppList", "onPostExecute start: " + recommendAppList.start);
			}
		} else {

			Toast.makeText(recommendAppList,
					"获取推荐应用列表失败，请检查网络设置", Toast.LENGTH_SHORT).show();

		}
		// Cleared after a success, an empty page or a failure alike, so a later scroll can trigger
		// the next load.
		recommendAppList.loading = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		recommendAppList.loading = true;
		recommendAppList.loadingview.findViewById(
				recommendAppList.globalutil.getResid(recommendAppList, "id",
						"loading_linearLayout")).setVisibility(View.VISIBLE);
	}
}
