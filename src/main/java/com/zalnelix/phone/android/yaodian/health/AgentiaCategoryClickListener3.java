/*
 * Handles a tap on a category row. It tags the row's map with type "spellchinese" and records an
 * event with the user id and the row's name. It then makes that map the owner's searchParams,
 * empties drugItems and starts a fresh AgentiaLoadTask2.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class AgentiaCategoryClickListener3 implements OnItemClickListener {
	final Agentia	agentia;
	
	AgentiaCategoryClickListener3(Agentia agentia) {
		this.agentia = agentia;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, String>	tempData	= (HashMap<String, String>) parent.getItemAtPosition(position);
		tempData.put("type", "spellchinese");
		EventHook.getInstance(agentia).sendEventMsg("中药方剂-方剂拼音-分类名称记录", agentia.userId2, tempData.get("name"));
		
		agentia.searchParams = tempData;
		agentia.drugItems.clear();
		new AgentiaLoadTask2(agentia).execute();
	}
}
