/*
 * On a tap on an efficacy category, the tapped row's map, tagged with "type", becomes the
 * activity's pagingParams. Old results are cleared, an event carrying the category name is sent,
 * and a new CrudeDrugsSearchTask searches again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 功效分类项点击
 */
class CrudeDrugsCategoryClickListener implements AdapterView.OnItemClickListener {
	final CrudeDrugs activity;
	CrudeDrugsCategoryClickListener(CrudeDrugs activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap map = (HashMap) parent.getItemAtPosition(position);
		map.put("type", "type");
		EventHook.getInstance(activity).sendEventMsg("中药药材-功效类别-分类名称记录", activity.userId7,(String)map.get("name"));
		activity.pagingParams = map; 
		// Cleared before the task starts so results for the new category do not append to the old
		// ones.
		activity.loadMoreItems.clear();

		new CrudeDrugsSearchTask(activity).execute(new Void[0]);
	}
}
