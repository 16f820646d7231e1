/*
 * Background task that loads the next page of health search results. It shows a loading state
 * first, fetches the page off the UI thread, then appends the rows to the activity's list. The
 * fetch offset is items.size(), so results pile up across runs, and hasMore records whether
 * another page may follow.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

class HealthSearchTask extends AsyncTask<Void, Void, ArrayList> {
			
			HealthSearchTask(final HealthSearchResult activity) {
				this.activity = activity;
				
			}
			
			final HealthSearchResult activity;
			
			/**
			 * The current item count is the offset, so a second run starting at 20 items asks for
			 * results from 20 on. A "type" of "search" selects search mode; anything else sends an
			 * empty mode.
			 */
			protected ArrayList loadResults(Void... params) {
				ArrayList data = null;
				
				if (((String)activity.data.get("type")).equals("search")) {
					data = activity.connectionManager.fetchItems((String)activity.data.get("name"), "search", activity.items.size());
				} else {
					data = activity.connectionManager.fetchItems((String)activity.data.get("name"), "", activity.items.size());
				}
				
				return data;
			}
			
			@Override
			protected ArrayList doInBackground(Void... params) {
				return loadResults(params);
			}

			@Override
			protected void onPostExecute(ArrayList result) {
				showResults(result);
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				// The first page shows the full-screen loading layout. Later pages use the smaller
				// indicator shown by showLoadingIndicator.
				if (activity.items.size() == 0) {
					activity.loadingLayout3.setVisibility(View.VISIBLE);
				} else {
					activity.showLoadingIndicator();
				}
			}
			
			protected void showResults(ArrayList data) {
				activity.showLoadMoreButton();//加载更多
				activity.setViewVisibility(activity.loadingLayout3, View.GONE);
				
				// A null or empty page means no further results.
				if (data != null && data.size() != 0) {
					activity.headerLayout.setVisibility(View.GONE);
					
					activity.setViewVisibility(activity.listView, View.VISIBLE);
					
					if (data != null && data.size() != 0) {
						// New rows are appended to the shared list, so the adapter must be
						// notified on the UI thread, as here in onPostExecute.
						activity.items.addAll(data);//增加
						activity.adapter.notifyDataSetChanged();
						
						AppLog.trace(activity.items.size() + ":");
						// Any non-empty page leaves paging open, even if it was the last one.
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
				} else {//搜索结果为空
					activity.hasMore = false;
					// The empty-result header appears only if nothing was ever loaded. An empty
					// later page keeps the rows already shown.
					if (activity.items.size() == 0) {
						activity.headerLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
