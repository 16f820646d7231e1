/*
 * Opens symptom search results for a row in Symptom's letter-indexed list. The tapped row's map is
 * marked with type pinyin and its name is logged through EventHook with userId. The map is then
 * sent to SymptomSearchResult as "data" and kept as currentItem before DetailLoadTask5 runs.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class PinyinItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		HashMap itemData = (HashMap)parent.getItemAtPosition(position);
		itemData.put("type", "pinyin");
		EventHook.getInstance(symptom).sendEventMsg("\u75C7\u72B6\u81EA\u67E5-\u6309\u5B57\u6BCD-\u4E00\u7EA7\u5206\u7C7B\u540D\u79F0\u8BB0\u5F55", symptom.userId, (String)itemData.get("name"));
		Intent intent = new Intent(symptom, com.zalnelix.phone.android.yaodian.health.SymptomSearchResult.class);
		intent.putExtra("data", itemData);
		symptom.startActivity(intent);
		symptom.currentItem = itemData;
		// resultItems is emptied before the load starts, so results of an earlier selection are
		// not mixed in.
		symptom.resultItems.clear();
		(new DetailLoadTask5(symptom)).execute(new Void[0]);
	}

	final Symptom symptom;

	PinyinItemClickListener(Symptom symptom)
	{
		this.symptom = symptom;
	}
}
