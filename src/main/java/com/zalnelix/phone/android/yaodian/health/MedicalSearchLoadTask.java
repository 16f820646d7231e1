/*
 * Fetches one page of medicine search results for MedicalSearch and appends it to resultItems.
 * onPreExecute shows either bottomLayout, when the list is empty, or the load-more indicator.
 * doInBackground fetches the page, passing the current size of resultItems, and turns each
 * MedicinalInfo into a row map collected in rows. onPostExecute appends rows to resultItems,
 * refreshes the adapter and shows the empty-result view when nothing is listed. The rows field is
 * the hand-off between the background and UI threads.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.zalnelix.phone.android.yaodian.hd.bean.FactoryInfo;
import com.zalnelix.phone.android.yaodian.hd.bean.MedicinalInfo;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

class MedicalSearchLoadTask extends AsyncTask
{
	final MedicalSearch outerInstance;

	MedicalSearchLoadTask( MedicalSearch outerInstance)
	{
		this.outerInstance = outerInstance;
	}

	HashSet seen = null;
	// Rows are built off the UI thread and handed to the list in showResults.
	ArrayList rows = new ArrayList();

	
	/**
	 * Runs on the background thread; the returned list is the raw fetch result, while the
	 * converted maps go into rows.
	 */
	protected ArrayList loadResults(Void... arg0)
	{
		ArrayList result = null;
		String keyword = outerInstance.keyword;
		// When pendingKeyword passes the StringUtil check it overrides keyword as the search term.
		if (StringUtil.isNotEmpty(outerInstance.pendingKeyword, true))
		{
			keyword = outerInstance.pendingKeyword;
		}

		// The first argument is a fixed literal; the second is the current size of resultItems,
		// for example 20 once 20 rows are shown.
		result = outerInstance.optionsHelper.searchMedicines("北京", outerInstance.resultItems.size(), keyword, outerInstance.fallbackTitle, outerInstance.searchType, outerInstance.searchText);

		if (result != null && result.size() > 0)
		{
			AppLog.trace("coupons.length=" + result.size());
			for (Iterator iterator = result.iterator(); iterator.hasNext();)
			{
				MedicinalInfo medicinalInfo = (MedicinalInfo) iterator.next();

				Map data = new HashMap();

				// 根据搜索类型使用不同的数据
				if (outerInstance.searchType == 2)
				{
					// For searchType 2 the row comes from id, type, type1, content and title only.
					data.put("id", medicinalInfo.id);
					data.put("type", medicinalInfo.type);
					data.put("type1", medicinalInfo.type1);
					data.put("content", medicinalInfo.content);
					data.put("title", medicinalInfo.title);
	
					// name, main_elements and strip_usagejs are filled in both branches, so rows
					// of either kind share these three keys.
					data.put("name", medicinalInfo.title);
					data.put("main_elements", medicinalInfo.type1);
					data.put("strip_usagejs", medicinalInfo.type);
				}
				else
				{
					// Any other search type copies every medicine field, plus the derived display
					// fields below.
					data.put("id", medicinalInfo.id);
					data.put("usagetype_1", medicinalInfo.usagetype_1);
					data.put("pizhun", medicinalInfo.pizhun);
					data.put("tongyongming", medicinalInfo.tongyongming);
					data.put("buliang", medicinalInfo.buliang);
					data.put("form", medicinalInfo.form);
					data.put("name", medicinalInfo.name);
					data.put("otc", medicinalInfo.otc);
					data.put("zhucang", medicinalInfo.zhucang);
					data.put("usage", medicinalInfo.usage);
					data.put("elements", medicinalInfo.elements);
					data.put("usagedesc", medicinalInfo.usagedesc);
					data.put("xianghuzuoyong", medicinalInfo.xianghuzuoyong);
					data.put("jinji", medicinalInfo.jinji);
					data.put("zhuyi", medicinalInfo.zhuyi);
					data.put("guige", medicinalInfo.guige);
					data.put("dianping", medicinalInfo.dianping);
					data.put("picname", medicinalInfo.picname);
					data.put("yaoli", medicinalInfo.yaoli);
					data.put("englishname", medicinalInfo.englishname);
					data.put("yibao", medicinalInfo.yibao);
					data.put("factoryinfo", medicinalInfo.factoryinfo);
					data.put("jiage", medicinalInfo.jiage);
	
					ArrayList      factoryinfo   = medicinalInfo.factoryinfo;
	
					Gson json      = new Gson();
					// The factory list is also stored as a JSON string under "factory", next to
					// the raw list under "factoryinfo".
					String    factoryJson = json.toJson(factoryinfo, ArrayList.class);
					data.put("factory", factoryJson);
	
					// Only the first factory's name is shown; with a null or empty list the value
					// is the prefix followed by nothing.
					data.put("main_elements", "生产厂家: " + (medicinalInfo.factoryinfo != null && medicinalInfo.factoryinfo.size() > 0 ? ((FactoryInfo) medicinalInfo.factoryinfo.get(0)).name : ""));
	
					// Each "<br />" in usage becomes a space, so "a<br />b" becomes "a b".
					data.put("strip_usagejs", "用途简述: " + medicinalInfo.usage.replaceAll("<br />", " "));
				}

				// rows is read only in showResults, after the background work has finished.
				rows.add(data);
				
				for (int i = 0; i < outerInstance.resultItems.size(); i++)
				{
					System.out.println(((HashMap) outerInstance.resultItems.get(i)).toString());
				}

				
				
			}

		}
		
		return result;
	}

	/**
	 * Runs on the UI thread. rows is appended even when the fetch returned null, and in that case
	 * rows is empty.
	 */
	protected void showResults(ArrayList result)
	{
		super.onPostExecute(result);
		outerInstance.resultItems.addAll(rows);

		outerInstance.showLoadMore();

		// bottomLayout is hidden after every load, whether it was shown for a first page or not.
		outerInstance.bottomLayout.setVisibility(View.GONE);

		// 没有搜索结果时就显示空提示
		if (result != null && result.size() != 0)
		{
			// A non-empty page hides the empty-result view, refreshes the adapter and sets
			// firstLoad to true.
			outerInstance.searchLayout.setVisibility(View.GONE);

			if (result != null && result.size() > 0)
			{
				outerInstance.resultAdapter.notifyDataSetChanged();
				outerInstance.firstLoad = true;
			}
			else
			{
				outerInstance.firstLoad = false;
			}
		}
		else if (outerInstance.resultItems.size() == 0)
		{
			// The empty-result view appears only when nothing at all is listed; an empty later
			// page leaves the existing rows on screen.
			outerInstance.searchLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		// An empty resultItems means this is the first page, so bottomLayout is shown instead of
		// calling showLoading.
		if (outerInstance.resultItems.size() == 0)
		{
			outerInstance.bottomLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			outerInstance.showLoading();
		}

		// footerView is made visible for every page, first or later.
		outerInstance.footerView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object... arg0)
	{
		return loadResults(new Void[0]);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showResults((ArrayList)result);
	}

}
