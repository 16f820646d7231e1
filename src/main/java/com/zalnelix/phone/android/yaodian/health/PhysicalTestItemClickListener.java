/*
 * Handles taps on the PhysicalTest result list. A null item is the load-more row and starts the
 * next page unless one is loading. Any other item opens PhysicalTestDetail with its id, "list" as
 * origin and a type taken from searchParams. For category lists it also logs a detail-view event
 * whose name depends on that type.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class PhysicalTestItemClickListener implements AdapterView.OnItemClickListener
{
	final PhysicalTest outerInstance;
	private final ProgressBar progress;

	PhysicalTestItemClickListener( PhysicalTest outerInstance, ProgressBar progress)
	{
		this.outerInstance = outerInstance;
		this.progress = progress;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		HashMap object = (HashMap) arg0.getItemAtPosition(arg2);
		// A null item at this position stands for the load-more footer row.
		if (object == null )
		{
			// 空记录：加载更多的提示栏
			if ( progress.getVisibility() != View.VISIBLE)
			{
				// A visible progress bar marks a load already in progress, so taps during it start
				// nothing.
				new PhysicalTestListTask( outerInstance).execute();
			}
		}
		else
		{
			Intent intent = new Intent( outerInstance, PhysicalTestDetail.class);
			// Search results carry type "search", so the detail type comes from currentTab
			// instead; for example, a search on the first tab passes "food".
			if (outerInstance.searchParams.get("type") != null && ((String) outerInstance.searchParams.get("type")).equals("search"))
			{
				intent.putExtra("id", (String) object.get("id"));
				intent.putExtra("from", "list");
				intent.putExtra("type", (String) outerInstance.searchParams.get("currentTab"));
			}
			else
			{
				// Category lists pass their own type, one of the strings checked below.
				intent.putExtra("id", (String) object.get("id"));
				intent.putExtra("from", "list");
				intent.putExtra("type", (String) outerInstance.searchParams.get("type"));
			}
			// searchParams must hold a non-null "type" here; the three checks exclude one another,
			// and "search" logs no event. Each event carries the item's key_two value.
			if (((String) outerInstance.searchParams.get("type")).equals("food"))
			{
				EventHook.getInstance(outerInstance).sendEventMsg("体检百科-体检项目及意义-详细页名称记录", outerInstance.userId19, (String) object.get("key_two"));
			}
			if (((String) outerInstance.searchParams.get("type")).equals("hea"))
			{
				EventHook.getInstance(outerInstance).sendEventMsg("体检百科-体检注意事项-详细页名称记录", outerInstance.userId19, (String) object.get("key_two"));
			}
			if (((String) outerInstance.searchParams.get("type")).equals("med"))
			{
				EventHook.getInstance(outerInstance).sendEventMsg("体检百科-体检参考值-详细页名称记录", outerInstance.userId19, (String) object.get("key_two"));
			}
			AppLog.trace("PhysicalTestList --> Detail " + intent.getStringExtra("id") + intent.getStringExtra("from") + intent.getStringExtra("type"));
			outerInstance.startActivity(intent);
		}
	}

}
