/*
 * Loads one page of nearby hospitals in the background and appends it to the list on the shared
 * AroundHospital. onPreExecute shows the full tip layout for the first page, or a loading footer
 * when rows already exist. doInBackground queries the activity's dataSource with the current
 * address, radius and keyword. onPostExecute puts the load-more footer back and updates hasMore,
 * the hint and the adapter.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 搜索附近医院任务
 */
public class HospitalQueryTask extends AsyncTask<Void, Void, ArrayList> {
	
	final AroundHospital hospital;

	public HospitalQueryTask(AroundHospital hospital) {
		super();
		this.hospital = hospital;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		return queryHospitals(params);
	}
	
	/**
	 * Returns null without querying when no address is known yet, and onHospitalsLoaded treats
	 * that like an empty page. The last argument is the number of rows already listed: with 20
	 * rows the call passes 20, and after a 10-row page the next call passes 30.
	 */
	protected ArrayList queryHospitals(Void... params) {
		ArrayList result = null;
		if(hospital.currentAddress != null){
			double lat = hospital.currentAddress.getLatitude();
			double lng = hospital.currentAddress.getLongitude();
			result = hospital.dataSource.getNearbyHospitals(lat, lng, AroundHospital.RANGE_OPTIONS[hospital.selectedRangeIndex], hospital.keyword, hospital.doctorItems.size());
		}
		return result;
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		onHospitalsLoaded(result);
	}
	
	protected void onHospitalsLoaded(ArrayList result) {
		super.onPostExecute(result);
		//更新或加载周边数据
		hospital.showLoadMoreFooter();
		hospital.tipLayout.setVisibility(View.GONE);
		// An empty page shows the no-data hint only when nothing is listed. Rows already loaded
		// stay, and hasMore is cleared when a page came back empty.
		if(result == null || result.size() == 0){
			hospital.hasMore = false;
			if(hospital.doctorItems.size() == 0){
				hospital.hintLayout.setVisibility(View.VISIBLE);
			}else{
				hospital.hintLayout.setVisibility(View.GONE);
			}
		}else{
			hospital.hintLayout.setVisibility(View.GONE);
			if(result != null && result.size() > 0){
				hospital.doctorItems.addAll(result);
				hospital.doctorAdapter.notifyDataSetChanged();
				hospital.hasMore = true;
			}else{
				hospital.hasMore = false;
			}
			hospital.showCurrentList();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(hospital.doctorItems.size() == 0){
			hospital.tipLayout.setVisibility(View.VISIBLE);
		}else{
			hospital.showLoadingFooter();
		}
	}
}
