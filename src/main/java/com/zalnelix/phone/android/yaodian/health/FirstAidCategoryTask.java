/*
 * Loads the first-aid category list off the UI thread and turns it into the groups of an
 * expandable list on FirstAid. Before the load, the list is hidden and the search bar shown.
 * Afterwards the search bar is hidden and either the list is filled or, on a null result, the tab
 * container is shown again. Each group starts with one placeholder child so that it can be
 * expanded before its real children arrive.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class FirstAidCategoryTask extends AsyncTask {
	final FirstAid firstAid;

	FirstAidCategoryTask(FirstAid firstAid) {
		super();
		this.firstAid = firstAid;
	}

	protected ArrayList loadCategories(Void... params) {
		return firstAid.sessionManager.getEmergencyCategories();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ExpandableListView listView =(ExpandableListView)firstAid.findViewById(R.id.expandableListView);
		listView.setVisibility(View.GONE);
		firstAid.setViewVisibility(firstAid.searchBar, View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.loadCategories(new Void[0]);

	}

	@Override
	protected void onPostExecute(Object result) {
		this.showCategories((ArrayList) result);
	}

	protected void showCategories(ArrayList result) {
		super.onPostExecute(result);
		firstAid.searchBar.setVisibility(View.GONE);
		if(result != null){
			firstAid.tabContainer.setVisibility(View.GONE);
			firstAid.listData = new ArrayList();

			for(int i = 0; i < result.size(); i++) {
				HashMap map = new HashMap(1);
				// Entries must have the form "key--value". With limit -1 a trailing empty part is
				// kept, so "Burns--" becomes "Burns（）", while an entry with no "--" has no r[1]
				// and throws.
				String[] r = ((String)result.get(i)).split("--", -1);
				map.put("name", r[0] + "（" + r[1] + "）");
				firstAid.historyList.add(map);
				ArrayList<HashMap<String, String>> l = new ArrayList<HashMap<String, String>>();

				HashMap  m=new HashMap(1);
				l.add(m);
				m.put("name", "加载数据中...");
				firstAid.listData.add(l);
			}
			AppLog.debug("FirstAid-search.titles=" + String.valueOf(firstAid.historyList));
			AppLog.debug("FirstAid-search.childList=" + String.valueOf(firstAid.listData));

			// Group rows bind name to R.id.title, and child rows bind name and count. The
			// placeholder has no count, so that view shows nothing.
			firstAid.expandableAdapter = new CategoryListAdapter(this,
					firstAid.activity, firstAid.historyList, R.layout.first_aid_category_parent,
					R.layout.first_aid_category_collapsed, new String[]{"name"}, new int[]{R.id.title},
					firstAid.listData, R.layout.first_aid_category_child, new String[]{"name", "count"},
					new int[]{R.id.text, R.id.count});
			ExpandableListView listView =(ExpandableListView)firstAid.findViewById(R.id.expandableListView);
			listView.setAdapter(firstAid.expandableAdapter);
			listView.setVisibility(View.VISIBLE);
			listView.collapseGroup(0);
			firstAid.setViewVisibility(firstAid.findViewById(R.id.nullDataView), View.GONE);
		}else{
			firstAid.tabContainer.setVisibility(View.VISIBLE);
		}
	}
}
