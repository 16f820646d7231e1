/*
 * Opens DaifuDetail for a tapped doctor row, after logging an event with the stored login user id
 * and the doctor's name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class RegionDoctorItemClickListener implements OnItemClickListener {
	final RegionDoctorListActivity activity;
	
	RegionDoctorItemClickListener(RegionDoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>)parent.getItemAtPosition(position);
		// A position with no map behind it returns null here, and the tap is then ignored.
		if (item == null) {
			return;
		}
	    Intent intent = new Intent(activity, DaifuDetail.class);
	    EventHook.getInstance(activity).sendEventMsg("医院搜索-按科室-推荐大夫名称记录", LoginPrefs.getString2(activity, "login_userid", ""), item.get("name"));
	    // The detail screen receives the id, the name, "from" set to "list", and the whole row map
	    // as "data".
	    intent.putExtra("id", item.get("id"));
	    intent.putExtra("from", "list");
	    intent.putExtra("name", item.get("name"));
	    intent.putExtra("data", item);
	    AppLog.trace("进入大夫详情 "+item.toString());
	    activity.startActivity(intent);
	}
}
