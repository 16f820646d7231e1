/*
 * Finds the device location off the UI thread, turns it into an Address, then starts the nearby
 * search for the current tab. onPreExecute shows a locating tip when no drugstores are listed yet.
 * doInBackground reads a fix from the chosen provider, converts it with the lbs key and stores it
 * both on the activity and in CacheManager. onPostExecute either shows a failure toast or logs an
 * event and calls loadCurrentTab.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.CacheManager;
import com.zalnelix.phone.android.yaodian.health.util.LocationUtil;

/**
 *定位任务
 */
public class LocationTask extends AsyncTask<String, Void, Address> {
	private String provider = null;
	
	final AroundHospital hospital;

	public LocationTask(AroundHospital hospital) {
		super();
		this.hospital = hospital;
	}

	@Override
	protected Address doInBackground(String... providerNames) {
		return locateInBackground(providerNames);
	}
	
	/**
	 * The network provider is the default, and the first argument overrides it. When no fix is
	 * obtained, currentAddress keeps its earlier value, so an address found before is still
	 * returned and the search still runs.
	 */
	protected Address locateInBackground(String... providerNames) {
		provider = LocationManager.NETWORK_PROVIDER;
		if(providerNames != null && providerNames.length > 0){
			provider = providerNames[0];
		}
		Location location = hospital.locationHelper.getLocation(provider, hospital.locationManager);
		if(location != null){
			hospital.currentAddress = LocationUtil.toAddress(location, hospital, hospital.getString(R.string.lbs_key));
			CacheManager.locationAddress = hospital.currentAddress;
			if(hospital.currentAddress != null){
				Log.i("AroundHospital", "纠偏后="+hospital.currentAddress);
			}
		}
		Log.i("AroundHospital", "initLocation="+hospital.currentAddress);
		return hospital.currentAddress;
	}

	@Override
	protected void onPostExecute(Address address) {
		showLocation(address);
	}

	/**
	 * A null address only produces the toast; the tip, hint and data layouts stay as onPreExecute
	 * left them.
	 */
	protected void showLocation(Address result) {
		super.onPostExecute(result);
		//更新或加载周边数据
		if(result == null){
			Toast.makeText(hospital, R.string.errmsg_cannot_locate_me, Toast.LENGTH_SHORT).show();
		}else{
			//发送地理位置
			EventHook.getInstance(hospital).sendEventMsg("周边查询-记录地理位置", hospital.userId3, result.getFeatureName());
			
			Log.i("AroundHospital", "开始查询周边");
			hospital.loadCurrentTab();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(hospital.drugstoreItems.size() == 0){
			hospital.setViewVisibility(hospital.findViewById(R.id.haspotals_data_container_layout), View.GONE);
			hospital.setViewVisibility(hospital.findViewById(R.id.haspotals_progress), View.GONE);
			hospital.setViewVisibility(hospital.findViewById(R.id.haspotals_hint_layout), View.GONE);
			hospital.setViewVisibility(hospital.findViewById(R.id.haspotals_tip_container_layout), View.VISIBLE);
			TextView locatingHintText = (TextView)hospital.findViewById(R.id.haspotals_tip_text);
			locatingHintText.setText("正在定位...");
		}
	}
}
