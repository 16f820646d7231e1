/*
 * Runs a keyword search on PhysicalTest. A non-blank keyword is saved to the keyword store and
 * added to the suggestion adapter if it is not already there. It then becomes searchParams with
 * type "search" and a currentTab that matches the selected category, gets logged, and starts
 * PhysicalTestListTask on a cleared listData. A blank keyword only moves focus back to the input.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

//搜索按钮点击事件
class SearchButtonClickListener3 implements View.OnClickListener
{
	final PhysicalTest outerInstance;
	private final ArrayAdapter adapter;

	SearchButtonClickListener3( PhysicalTest outerInstance, ArrayAdapter adapter)
	{
		this.outerInstance = outerInstance;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0)
	{
		// Trimming means input made only of spaces counts as empty.
		String keyword = outerInstance.searchInput.getText().toString().trim();
		if (StringUtil.isNotEmpty(keyword))
		{
			if (outerInstance.searchDataSource == null)
			{
				// The keyword store is created on the first search and then kept on the activity.
				outerInstance.searchDataSource = CouponKeywordDao.getInstance(outerInstance);
			}
			
			outerInstance.searchDataSource.saveKeyword("0", keyword);
			boolean find = false;
			// The linear scan keeps the suggestion list free of duplicates; the comparison is
			// exact and case-sensitive.
			for (int index = 0;index < adapter.getCount(); index++)
			{
				if (keyword.equals(adapter.getItem(index)))
				{
					find = true;
					break;
				}
			}
			if (!find)
			{
				adapter.add(keyword);
			}
			
			HashMap params = new HashMap();
			params.put("type", "search");
			params.put("name", keyword);
			// currentType is checked against each of the three category keys; if none matches,
			// currentTab is left out and PhysicalTestItemClickListener passes null as the detail
			// type.
			if(outerInstance.currentType.equals(outerInstance.categoryKeys[0]))
			{
				params.put("currentTab", "food");
			}
			if(outerInstance.currentType.equals(outerInstance.categoryKeys[1]))
			{
				params.put("currentTab", "hea");
			}
			if(outerInstance.currentType.equals(outerInstance.categoryKeys[2]))
			{
				params.put("currentTab", "med");
			}
			
			
			EventHook.getInstance(outerInstance).sendEventMsg("体检百科-搜索关键字记录", outerInstance.userId19, keyword);
			outerInstance.searchParams = params;
			// Clearing listData first makes the search results replace the current list.
			outerInstance.listData.clear();
			new PhysicalTestListTask( outerInstance).execute();
		}
		else
		{
			outerInstance.searchInput.requestFocus();
		}
	}

}
