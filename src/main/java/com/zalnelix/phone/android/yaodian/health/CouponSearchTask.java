/*
 * Fetches one page of medicine search results for SearchResult and adds them to its list.
 * onPreExecute shows either the full-screen search layout, for the first page, or the loading
 * indicator. loadCoupons then runs off the UI thread and turns each MedicinalInfo into a HashMap
 * row kept in rows. showCoupons appends those rows to resultList, hides the search layout and sets
 * hasMore from whether this page returned anything. The offset sent to the data manager is
 * resultList's current size, so each run continues where the list ends.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.hd.bean.FactoryInfo;
import com.zalnelix.phone.android.yaodian.hd.bean.MedicinalInfo;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class CouponSearchTask extends AsyncTask
{

	protected ArrayList loadCoupons(Void voids[])
	{
		String initialKeyword = searchResult.searchKeyword;
		// A non-empty extraParam, as judged by StringUtil.isNotEmpty, replaces searchKeyword as
		// the query.
		if(StringUtil.isNotEmpty(searchResult.extraParam, true))
			initialKeyword = searchResult.extraParam;
		// The second argument is the page offset. With 20 rows already listed the request starts
		// at 20, and on the first run it is 0.
		ArrayList coupons = searchResult.dataManager.searchMedicines("\u5317\u4EAC", searchResult.resultList.size(), initialKeyword, searchResult.searchType, searchResult.groupId, searchResult.groupName);
		if(coupons != null && coupons.size() > 0)
		{
			AppLog.trace((new StringBuilder("coupons.length=")).append(coupons.size()).toString());
			Iterator iterator = coupons.iterator();
			do
			{
				if(!iterator.hasNext())
					break;
				MedicinalInfo medicinalInfo = (MedicinalInfo)iterator.next();
				HashMap item = new HashMap();
				// groupId 2 yields a short row whose name, main_elements and strip_usagejs come
				// from title, type1 and type. Every other groupId yields the full medicine row
				// with all detail fields.
				if(searchResult.groupId == 2)
				{
					item.put("id", medicinalInfo.id);
					item.put("type", medicinalInfo.type);
					item.put("type1", medicinalInfo.type1);
					item.put("content", medicinalInfo.content);
					item.put("title", medicinalInfo.title);
					item.put("name", medicinalInfo.title);
					item.put("main_elements", medicinalInfo.type1);
					item.put("strip_usagejs", medicinalInfo.type);
				} else
				{
					item.put("id", medicinalInfo.id);
					item.put("usagetype_1", medicinalInfo.usagetype_1);
					item.put("pizhun", medicinalInfo.pizhun);
					item.put("tongyongming", medicinalInfo.tongyongming);
					item.put("buliang", medicinalInfo.buliang);
					item.put("form", medicinalInfo.form);
					item.put("name", medicinalInfo.name);
					item.put("otc", medicinalInfo.otc);
					item.put("zhucang", medicinalInfo.zhucang);
					item.put("usage", medicinalInfo.usage);
					item.put("elements", medicinalInfo.elements);
					item.put("usagedesc", medicinalInfo.usagedesc);
					item.put("xianghuzuoyong", medicinalInfo.xianghuzuoyong);
					item.put("jinji", medicinalInfo.jinji);
					item.put("zhuyi", medicinalInfo.zhuyi);
					item.put("guige", medicinalInfo.guige);
					item.put("dianping", medicinalInfo.dianping);
					item.put("picname", medicinalInfo.picname);
					item.put("yaoli", medicinalInfo.yaoli);
					item.put("englishname", medicinalInfo.englishname);
					item.put("yibao", medicinalInfo.yibao);
					item.put("factoryinfo", medicinalInfo.factoryinfo);
					item.put("jiage", medicinalInfo.jiage);
					// factoryinfo is kept twice: as the list itself under factoryinfo, which
					// ResultItemClickListener4 forwards as an extra, and as Gson-produced JSON
					// text under factory.
					ArrayList tmp=medicinalInfo.factoryinfo;
					com.google.gson.Gson gson = new com.google.gson.Gson();
					String temp = gson.toJson(tmp, ArrayList.class);
					item.put("factory",temp);
					// main_elements is a fixed prefix followed by the first factory's name. When
					// factoryinfo is null or empty, it is the prefix alone.
					item.put("main_elements", (new StringBuilder("\u751F\u4EA7\u5382\u5BB6: ")).append(medicinalInfo.factoryinfo != null && medicinalInfo.factoryinfo.size() > 0 ? ((FactoryInfo)medicinalInfo.factoryinfo.get(0)).name : "").toString());
					// strip_usagejs is a fixed prefix followed by usage with each "<br />"
					// replaced by a space. usage must be non-null for this call.
					item.put("strip_usagejs", (new StringBuilder("\u7528\u9014\u7B80\u8FF0: ")).append(medicinalInfo.usage.replaceAll("<br />", " ")).toString());
				}
				rows.add(item);
				for(int i = 0; i < searchResult.resultList.size(); i++)
				System.out.println(searchResult.resultList.get(i).toString());
			} while(true);
		}
		// The raw list is returned only so showCoupons can tell whether this page was empty. The
		// converted rows reach the UI thread through the rows field.
		return coupons;
	}

	protected void showCoupons(ArrayList coupons)
	{
		super.onPostExecute(coupons);
		searchResult.resultList.addAll(rows);
		// Hiding searchLayout undoes the first-page indicator that onPreExecute may have shown.
		searchResult.showLoadMore();
		searchResult.searchLayout.setVisibility(View.GONE);
		// With no new rows, earlier pages stay visible and hasMore is cleared. The empty
		// state shows only when nothing has been loaded at all.
		if(coupons == null || coupons.size() == 0)
		{
			searchResult.hasMore = false;
			if(searchResult.resultList.size() == 0)
				searchResult.topLayout.setVisibility(View.VISIBLE);
		} else
		{
			searchResult.topLayout.setVisibility(View.GONE);
			if(coupons != null && coupons.size() > 0)
			{
				// The adapter is notified only for a non-empty page. hasMore set to true lets
				// LoadMoreScrollListener10 start the next page when the list end is reached.
				searchResult.resultAdapter.notifyDataSetChanged();
				searchResult.hasMore = true;
			} else
			{
				searchResult.hasMore = false;
			}
		}
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		// An empty resultList means a first search, shown with the full-screen search layout.
		// Otherwise SearchResult.showLoading is called and the existing rows stay visible.
		if(searchResult.resultList.size() == 0)
			searchResult.searchLayout.setVisibility(View.VISIBLE);
		else
			searchResult.showLoading();
	}

	protected Object doInBackground(Object params[])
	{
		return loadCoupons(new Void[0]);
	}

	protected void onPostExecute(Object result)
	{
		showCoupons((ArrayList)result);
	}

	final SearchResult searchResult;
	HashSet seenIds;
	// Rows are built off the UI thread and handed to the list in showCoupons.
	ArrayList rows = new ArrayList();

	CouponSearchTask(SearchResult searchResult)
	{
		super();
		seenIds = null;
		this.searchResult = searchResult;
	}
}
