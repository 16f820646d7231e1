/*
 * Handles taps on search result rows. A row whose item is null starts a LoadMoreTask4 unless the
 * progress bar is showing. A row with a map logs the name with the stored user id, or an empty id,
 * then opens AgentiaDetail with the map as the data extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class ResultItemClickListener5 implements AdapterView.OnItemClickListener {
    final AgentiaSearchResult activity;
    private final ProgressBar progressBar;

    ResultItemClickListener5(AgentiaSearchResult agentiasearchresult,
			ProgressBar progressbar) {
		this.activity = agentiasearchresult;
		this.progressBar = progressbar;
	}

	public void onItemClick(AdapterView adapterview, View view, int pos, long id) {
		HashMap map = (HashMap) adapterview.getItemAtPosition(pos);
		if (map == null) {
			// While the progress bar is visible, a tap on such a row starts nothing.
			if (progressBar.getVisibility() != View.VISIBLE)
				(new LoadMoreTask4(activity)).execute(new Void[0]);
		} else {

			EventHook.getInstance(activity).sendEventMsg("中药方剂-详细页名称记录",LoginPrefs.getString2(activity, "login_userid", ""), (String)map.get("name"));
			
			Intent intent = new Intent(activity, AgentiaDetail.class);
			intent.putExtra("data", map);
			activity.startActivity(intent);
		}
	}
}
