/*
 * Handles taps on SearchResult's list. A position whose item is null starts another
 * CouponSearchTask unless the progress bar is already visible. A real row is logged through
 * EventHook with a message chosen by pullFlag and then opened in CouponDetail.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class ResultItemClickListener4
	implements android.widget.AdapterView.OnItemClickListener
{
	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		HashMap params = (HashMap)adapterView.getItemAtPosition(position);
		if(params == null)
		{
			if(progressBar.getVisibility() != View.VISIBLE)
				(new CouponSearchTask(searchResult)).execute(new Void[0]);
		} else
		{
			Intent intent;
			ArrayList factoryinfo;
			// pullFlag selects one of three messages: bzzc, jjzs, or any other value. A null
			// pullFlag falls to the last branch because the literal's equals returns false for
			// null.
			if("bzzc".equals(searchResult.pullFlag))
			{
				// Each branch calls toString on name, so every row must hold a non-null name.
				EventHook.getInstance(searchResult).sendEventMsg("\u75C7\u72B6\u81EA\u67E5-\u8BE6\u7EC6\u9875-\u76F8\u5173\u836F\u54C1\u8BB0\u5F55", searchResult.userId20, params.get("name").toString());
			} else
			if("jjzs".equals(searchResult.pullFlag))
			{
				EventHook.getInstance(searchResult).sendEventMsg("\u6025\u6551\u77E5\u8BC6-\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", searchResult.userId20, params.get("name").toString());
			} else
			{
				EventHook.getInstance(searchResult).sendEventMsg("\u836F\u54C1\u641C\u7D22-\u836F\u54C1\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", searchResult.userId20, params.get("name").toString());
			}
			// factoryinfo is sent as its own extra in addition to being inside the data map.
			factoryinfo = (ArrayList)params.get("factoryinfo");
			intent = new Intent(searchResult, com.zalnelix.phone.android.yaodian.health.CouponDetail.class);
			intent.putExtra("data", params);
			intent.putExtra("factoryinfo", factoryinfo);
			// groupId travels as a decimal string under aflag, so groupId 2 becomes "2".
			intent.putExtra("aflag", (new StringBuilder(String.valueOf(searchResult.groupId))).toString());
			searchResult.startActivity(intent);
		}
	}

	final SearchResult searchResult;
	private final ProgressBar progressBar;

	ResultItemClickListener4(SearchResult searchResult, ProgressBar progressBar)
	{
		this.searchResult = searchResult;
		this.progressBar = progressBar;
	}
}
