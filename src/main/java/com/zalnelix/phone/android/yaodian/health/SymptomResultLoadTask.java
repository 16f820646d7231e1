/*
 * Fetches the next page of symptom results for the query held in result.data and appends it to
 * result.items. onPreExecute shows emptyLayout for a first page, or calls showLoading otherwise.
 * doInBackground picks the search by the type entry, and showItems hides the indicators and
 * updates hasMore, which the scroll listener reads.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class SymptomResultLoadTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
	
	final SymptomSearchResult result;
	
	SymptomResultLoadTask(SymptomSearchResult result){
		this.result = result;
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
		return	this.loadItems();
	}
	
	protected ArrayList<HashMap<String, String>> loadItems() {
		ArrayList<HashMap<String, String>> results = null;		
		// "de" and "common" query second_name, "pinyin", "search" and "search_pic" query name, and "part" sends
		// first_name and second_name. Any other type returns null.
		if(((String)result.data.get("type")).equals("de")){
			// The third argument is always the current item count; for example, after one page of
			// 20 rows, the next call passes 20.
			results = result.dataHelper.searchSymptoms((String)result.data.get("second_name"), "de", result.items.size());
		} else if(((String)result.data.get("type")).equals("pinyin")){
			results = result.dataHelper.searchSymptoms((String)result.data.get("name"), "pinyin", result.items.size());
		} else if(((String)result.data.get("type")).equals("part")){
			results = result.dataHelper.searchSymptoms((String)result.data.get("first_name"), (String)result.data.get("second_name"), result.items.size());
		} else if(((String)result.data.get("type")).equals("common")){
			results = result.dataHelper.searchSymptoms((String)result.data.get("second_name"), "common", result.items.size());
		} else if(((String)result.data.get("type")).equals("search")){
			results = result.dataHelper.searchSymptoms((String)result.data.get("name"), "search", result.items.size());
		} else if(((String)result.data.get("type")).equals("search_pic")){
			results = result.dataHelper.searchSymptoms((String)result.data.get("name"), "search_pic", result.items.size());
		}
		return results;
	}
	
	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		showItems(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	    // No items yet means a first load, which shows emptyLayout instead of calling showLoading.
	    if (result.items.size() == 0){
			result.emptyLayout.setVisibility(View.VISIBLE);
	    } else {
	    	result.showLoading();
	    }
	}
	
	protected void showItems(ArrayList<HashMap<String, String>> items) {
		result.hideLoading2();
		result.setViewVisibility(result.emptyLayout, View.GONE);
	    // With no results, contentLayout shows only if nothing has loaded yet; earlier pages stay
	    // and an empty page clears hasMore.
	    if (items == null || items.size() == 0){
	    	if (result.items.size() == 0)  result.contentLayout.setVisibility(View.VISIBLE);	   
	    	result.hasMore = false;
	    } else {
	       	result.contentLayout.setVisibility(View.GONE);
	       	result.setViewVisibility(result.listView, View.VISIBLE);
	       	if (items != null && items.size() != 0){
	        	result.items.addAll(items);
	        	result.adapter.notifyDataSetChanged();
	        	// hasMore stays true after any non-empty page. The next scroll to the end can
	        	// therefore start another fetch, until a fetch comes back empty.
	        	result.hasMore = true;
	        } else {
	        	result.hasMore = false;
	        }
	    }
	}
	
}
