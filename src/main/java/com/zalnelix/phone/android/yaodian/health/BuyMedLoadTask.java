/*
 * Fetches the next page of products for BuyMedSecond off the UI thread and appends it to the
 * activity's shared item list. onPreExecute shows the loading state. doInBackground picks a search
 * or category query from the activity's intent data. onPostExecute appends non-empty results,
 * refreshes the adapter and sets hasMore, which the scroll listener reads to decide whether to
 * load again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class BuyMedLoadTask extends AsyncTask<Void, Void, ArrayList> {
  final BuyMedSecond second;
  
  @Override
  protected ArrayList doInBackground(Void... params) {
    return this.loadItems(params);
  }
  
  @Override
  protected void onPostExecute(ArrayList result) {
    showItems(result);
  }
  
  BuyMedLoadTask(BuyMedSecond second) {
    super();
    this.second = second;
  }
  
  protected ArrayList loadItems(Void... params) {
    ArrayList items = null;
    // A "search" type queries by name; any other type queries by the cfid category id. Both
    // branches bump pageIndex before the call.
    if (((String) (second.intentData.get("type"))).equals("search")) {
      // With more than two items loaded, the last item's proid is sent as the paging anchor: with
      // 12 items, item 11's proid is used. Otherwise "0" is sent.
      if (second.itemList.size() > 2) {
        items = second.shopManager.searchProducts((String) (second.intentData.get("name")),
        		++second.pageIndex, (String) ((HashMap<String, Object>) second.itemList
            .get(second.itemList.size() - 1)).get("proid"));
      } else {
        items = second.shopManager.searchProducts((String) (second.intentData.get("name")),
        		++second.pageIndex, "0");
      }
    } else {
      if (second.itemList.size() > 2) {
        items = second.shopManager.loadCategoryProducts((String) (second.intentData.get("cfid")),
        		++second.pageIndex, (String) ((HashMap<String, Object>) second.itemList
            .get(second.itemList.size() - 1)).get("proid"));
      } else {
        items = second.shopManager.loadCategoryProducts((String) (second.intentData.get("cfid")),
        		++second.pageIndex, "0");
      }
    }
    return items;
  }
  
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    second.showLoading();
  }
  
  protected void showItems(ArrayList result) {
    second.showLoadMore();
    second.setViewVisibility(second.contentLayout, View.GONE);
    second.setViewVisibility(second.listView, View.VISIBLE);
    // A null or empty page clears hasMore, which stops auto-loading on scroll.
    if ((result != null) && (result.size() != 0)) {
      second.itemList.addAll(result);
      second.listAdapter.notifyDataSetChanged();
      AppLog.trace(second.itemList.size() + ":");
      second.hasMore = true;
    } else {
      second.hasMore = false;
    }
  }
}
