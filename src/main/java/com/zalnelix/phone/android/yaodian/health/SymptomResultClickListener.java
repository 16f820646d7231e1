/*
 * Handles taps on the symptom result list. A row with no map starts another page load unless the
 * progress bar is showing. A data row logs an event with its zz_name, then opens SymptomDetail
 * with the row map and "from" set to "re".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class SymptomResultClickListener implements OnItemClickListener {
	private final ProgressBar	bar;
	final SymptomSearchResult result;
	
	SymptomResultClickListener(SymptomSearchResult result, ProgressBar bar) {
	    this.result = result;
	    this.bar = bar;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>)arg0.getItemAtPosition(position);
		if (item == null){
			// The bar's visibility is the only check here against starting a second task.
			if (this.bar.getVisibility() != View.VISIBLE){
				new SymptomResultLoadTask(result).execute();
			}
		} else {
			Intent it = new Intent(this.result,SymptomDetail.class);
			EventHook.getInstance(this.result).sendEventMsg("症状自查-详细页名称记录", this.result.userId21, item.get("zz_name"));
			it.putExtra("data", item);
			it.putExtra("from", "re");
			this.result.startActivity(it);
		}
	}
}
