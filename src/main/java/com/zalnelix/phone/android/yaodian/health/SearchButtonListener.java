/*
 * Runs a search from the search box. A non-empty keyword is saved as a suggestion, added to the
 * dropdown adapter if it is new, logged, and sent as a "data" map to the result screen for the
 * current tab. An empty keyword just moves focus back to the input.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SearchButtonListener implements View.OnClickListener{
	private final ArrayAdapter adapter;
	 final HospitalIndex index;
	SearchButtonListener(HospitalIndex index, ArrayAdapter adapter){
		this.index = index;
		this.adapter = adapter;
	}
	public void onClick(View v){
		String keyword = index.searchInput.getText().toString().trim();

		if(StringUtil.isNotEmpty(keyword)){
			// The suggestion store is created on first use and kept on the index for later clicks.
			if (index.suggestionProvider == null) {
				index.suggestionProvider = CouponKeywordDao.getInstance(index);
			}
			index.suggestionProvider.saveKeyword("0", keyword);
			
			boolean notFind = true;
			// A linear scan over the adapter, so a keyword already in the dropdown is not added a
			// second time.
			for (int i=0; i<adapter.getCount(); i++) {
				if (keyword.equals(adapter.getItem(i))) {
					notFind = false;
					break;
				}
			}
			if (notFind) {
				adapter.add(keyword);
			}
			
			Intent intent = null;
			HashMap data = new HashMap();
			data.put("type", "search");
			data.put("name", keyword);
			
			// currentCategory is matched against tabKeys 0, 1 and 2 for disease, hospital and
			// department results. Any other value leaves intent null, so no screen is started.
			if (index.currentCategory.equals(index.tabKeys[0])) {
				EventHook.getInstance(index).sendEventMsg("医院搜索-按疾病-搜索关键字记录",index.userId14,((String)data.get("name")).toString());
				intent = new Intent(index, JBListResult.class);
			} else if (index.currentCategory.equals(index.tabKeys[1])) {
				EventHook.getInstance(index).sendEventMsg("医院搜索-按医院-搜索关键字记录",index.userId14,((String)data.get("name")).toString());
				intent = new Intent(index, HospitalListResult.class);
			} else if (index.currentCategory.equals(index.tabKeys[2])) {
				EventHook.getInstance(index).sendEventMsg("医院搜索-按科室-搜索关键字记录",index.userId14,((String)data.get("name")).toString());
				intent = new Intent(index, KsSearchResult.class);
			}
			if (intent != null) {
				intent.putExtra("data", data);
				index.startActivity(intent);
			}
		}
		else{
			index.searchInput.requestFocus();
		}
	}
}
