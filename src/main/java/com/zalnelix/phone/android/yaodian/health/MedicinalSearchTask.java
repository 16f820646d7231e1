/*
 * Fetches a batch of medicine or first-aid search results in the background and appends them to
 * FirstAid's result list. The background step turns each result bean into a map row and collects
 * it in rows. onPostExecute adds rows to items, notifies the list adapter and switches between the
 * loading, list and empty views. The current number of items is passed to the search as its second
 * argument.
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

class MedicinalSearchTask extends AsyncTask {

	HashSet seenIds = null;
	// Rows are built off the UI thread and handed to the list in showMedicinals.
	ArrayList rows = new ArrayList();
	final FirstAid firstAid;

	MedicinalSearchTask(FirstAid firstAid) { super(); this.firstAid = firstAid; }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// With nothing listed yet, the result container is shown while loading; otherwise
		// showLoading is called instead.
		if(firstAid.items.size() == 0){
			firstAid.resultContainer.setVisibility(View.VISIBLE);
		} else {
			firstAid.showLoading();
		}
		firstAid.footerView.setVisibility(View.VISIBLE);
	}

	protected ArrayList loadMedicinals(Void... v){
		// The search gets keyword in the city argument unless city passes the isNotEmpty check.
		// The first argument is the fixed string "北京".
		String city = firstAid.keyword;
		if(StringUtil.isNotEmpty(firstAid.city, true)){
			city=firstAid.city;
		}
		ArrayList<MedicinalInfo> result = firstAid.sessionManager.searchMedicines("北京", firstAid.items.size(), city, firstAid.fallbackTitle,firstAid.resultType,firstAid.searchText);
		if(result != null && result.size() > 0){
			AppLog.debug("coupons.length=" + result.size());
			for(MedicinalInfo medicinalinfo:result){
				HashMap item = new HashMap();
				// For resultType 2, the row holds the same keys that FavorStoreDb copies on
				// insert. It also gets name, main_elements and strip_usagejs, copied from title,
				// type1 and type for the list row.
				if(firstAid.resultType==2){
					item.put("id", medicinalinfo.id);

					item.put("type", medicinalinfo.type);
					item.put("type1", medicinalinfo.type1);

					item.put("content", medicinalinfo.content);
					item.put("title", medicinalinfo.title);

					item.put("name", medicinalinfo.title);
					item.put("main_elements", medicinalinfo.type1);
					item.put("strip_usagejs", medicinalinfo.type);
				}else{
					item.put("id", medicinalinfo.id);

					item.put("usagetype_1",medicinalinfo.usagetype_1);
					item.put("pizhun",medicinalinfo.pizhun);
					item.put("tongyongming",medicinalinfo.tongyongming);
					item.put("buliang",medicinalinfo.buliang);
					item.put("form",medicinalinfo.form);
					item.put("name",medicinalinfo.name);
					item.put("otc",medicinalinfo.otc);
					item.put("zhucang",medicinalinfo.zhucang);
					item.put("usage", medicinalinfo.usage);
					item.put("elements", medicinalinfo.elements);
					item.put("usagedesc",  medicinalinfo.usagedesc);
					item.put("xianghuzuoyong", medicinalinfo.xianghuzuoyong);
					item.put("jinji", medicinalinfo.jinji);
					item.put("zhuyi",  medicinalinfo.zhuyi);
					item.put("guige",  medicinalinfo.guige);
					item.put("dianping",  medicinalinfo.dianping);
					item.put("picname", medicinalinfo.picname);
					item.put("yaoli",medicinalinfo.yaoli);
					item.put("englishname",medicinalinfo.englishname);
					item.put("yibao",medicinalinfo.yibao);
					item.put("factoryinfo",medicinalinfo.factoryinfo);
					item.put("jiage",medicinalinfo.jiage);
					// factoryinfo is stored both as the list itself and as its Gson JSON under
					// factory.
					Gson gson=new Gson();
					ArrayList  arrayList =medicinalinfo.factoryinfo;
					String json= gson.toJson(arrayList, ArrayList.class);
					item.put("factory", json);

					// The first factory's name labels the row; with no factories the label is
					// "生产厂家: " followed by nothing.
					String f=(medicinalinfo.factoryinfo!=null&&medicinalinfo.factoryinfo.size()>0)?((FactoryInfo)medicinalinfo.factoryinfo.get(0)).name:"";

					item.put("main_elements", "生产厂家: "+f);
					// usage must be non-null here; each "<br />" becomes a space in the summary.
					item.put("strip_usagejs", "用途简述: " +medicinalinfo.usage.replaceAll("<br />", " "));
				}
				rows.add(item);
				for(int i = 0; i < firstAid.items.size(); i++) {
					System.out.println(firstAid.items.get(i).toString());
				}

			}

		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result){
		showMedicinals((ArrayList) result);
	}

	protected void showMedicinals(ArrayList result){
		super.onPostExecute(result);
		// rows is merged into items here, on the UI thread, once the background step has finished.
		firstAid.items.addAll(rows);
		firstAid.showLoadMore();
		firstAid.resultContainer.setVisibility(View.GONE);
		// When there are no new results, the list stays as it was, and containerLayout is shown
		// only if the list is still empty. Any results hide it, refresh the adapter and set
		// firstRun.
		if(result == null||result.size() == 0) {
			if(firstAid.items.size() == 0) {
				firstAid.containerLayout.setVisibility(View.VISIBLE);
			}

		} else {
			firstAid.containerLayout.setVisibility(View.GONE);
			if(result != null && result.size() > 0) {
				firstAid.listAdapter.notifyDataSetChanged();
				firstAid.firstRun = true;
			} else {
				firstAid.firstRun = false;
			}
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadMedicinals();
	}
}
