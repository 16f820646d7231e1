/*
 * Fetches one page of up to 10 PhysicalTest result items and appends it to test.listData. The
 * query comes from test.searchParams, which must hold a type entry: search uses currentTab and
 * name, and any other type uses type, key_one and key_two. The offset is the current size of
 * listData, e.g. with 20 rows already shown the request asks for rows 20 to 29.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

class PhysicalTestListTask extends AsyncTask {
    final PhysicalTest test;

    PhysicalTestListTask(PhysicalTest physicaltest1) {
        test = physicaltest1;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return loadItems(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyItems((ArrayList)obj);
    }

    protected ArrayList loadItems(Void avoid[]) {
        ArrayList arraylist;
        if (((String)test.searchParams.get("type")).equals("search")) {
            arraylist = test.dataManager.searchItems((String)test.searchParams.get("currentTab"),
            		(String)test.searchParams.get("name"), test.listData.size(), 10);
        } else {
        	// currentKeyword is only logged here and does not enter the query.
        	if(test.currentKeyword != null && test.currentKeyword.length() > 0){
        		AppLog.trace("PhysicalList key_one" + test.currentKeyword);
        	} else {
        		AppLog.trace("PhysicalList key_one is null");
        	}
            arraylist = test.dataManager.queryItems((String)test.searchParams.get("type"),
                (String)test.searchParams.get("key_one"), (String)test.searchParams.get("key_two"),
                test.listData.size(), 10);
        }
        return arraylist;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An empty list means a first page, so the bottom area is shown and the adapter refreshed;
        // later pages call showLoading instead.
        if (test.listData.size() == 0) {
            test.bottomLayout.setVisibility(View.VISIBLE);
            test.updateListAdapter();
        } else {
            test.showLoading();
        }
    }

    protected void applyItems(ArrayList arraylist) {
        test.showLoadMoreButton();
        test.setViewVisibility(test.bottomLayout, View.GONE);
        // hasMore turns false only when a page comes back null or empty; a short page, e.g. 3
        // rows, still sets it true, so the next request is what ends paging.
        if (arraylist == null || arraylist.size() == 0) {
            test.hasMore = false;
        } else {
            test.listData.addAll(arraylist);
            test.listAdapter.notifyDataSetChanged();
            test.setViewVisibility(test.listView, View.VISIBLE);
            if (arraylist != null && arraylist.size() != 0) {
                test.hasMore = true;
                AppLog.trace("onPostExecute");
            } else {
                test.hasMore = false;
            }
        }
    }

}
