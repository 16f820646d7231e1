/*
 * Loads one page of doctors off the UI thread and merges it into the activity. onPreExecute raises
 * loadingFlag and shows the footer's more_item. doInBackground searches by keyword or loads by
 * region, passing the current list size as offset. showResult copies the spinner lists back,
 * appends any rows and clears the flag; on the first run after a province pick, it also selects
 * the matching city and attaches the city listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class RegionDoctorListTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
	final RegionDoctorListActivity activity;
	// Copies of the spinners' lists, taken on the UI thread. The load fills these, and showResult
	// puts them back, so the lists behind the adapters change only on the UI thread.
	private final ArrayList provinces;
	private final ArrayList cities;
	
	public RegionDoctorListTask(RegionDoctorListActivity activity) {
		this.activity = activity;
		provinces = new ArrayList(activity.provinceList);
		cities = new ArrayList(activity.cityList);
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
		ArrayList<HashMap<String, String>> items = null;
		// A non-empty keyword means search mode; the region fields are ignored then.
		if(activity.keyword !=null && activity.keyword.length()>0){
			items = activity.dataManager.searchDoctors(activity.keyword,activity.doctorList.size());	
		} else {		
		   items = activity.dataManager.loadRegionDoctors(activity.provinceKey, "", activity.selectedProvince, activity.selectedCity, activity.doctorList.size(), provinces, cities);
		}
		return items;
	}
	
	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> items) {
		showResult(items);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// loadingFlag stays true until showResult, which keeps the scroll listener from starting a
		// second task meanwhile.
		activity.loadingFlag = true;
		activity.footerView.findViewById(R.id.more_item).setVisibility(View.VISIBLE);
	}
	
	protected void showResult(ArrayList<HashMap<String, String>> items){
		activity.footerView.findViewById(R.id.more_item).setVisibility(View.GONE);
		activity.provinceList.clear();
		activity.provinceList.addAll(provinces);
		activity.cityList.clear();
		activity.cityList.addAll(cities);
		// A null or empty page leaves the doctor list and the adapter untouched.
		if (items != null && items.size() != 0) {
        	activity.doctorList.addAll(items);
        	activity.doctorAdapter.notifyDataSetChanged();
        }
        activity.loadingFlag = false;
        if (activity.progressLayout.isShown()) {
        	activity.progressLayout.setVisibility(View.GONE);
        }
        // initialized is set only by the province listener. When it is set, the city spinner is
        // moved to selectedCity and given a fresh listener, and the flag is cleared so that later
        // pages skip this step.
        if (activity.initialized) {
        	if (activity.cityList.size() != 0) {
        		for(int i = 0; i < activity.cityList.size(); i++){
        			if(activity.cityList.get(i).equals(activity.selectedCity)){
        				activity.citySpinner.setSelection(i);
        			}
        		}
        	}
        	activity.citySpinner.setOnItemSelectedListener(new RegionDoctorCitySelectedListener(this));
        	activity.initialized = false;
        }
	}
	
}
