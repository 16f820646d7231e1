/*
 * Opens a hospital's detail screen for a tapped row, or starts loading more results when the
 * footer row is tapped.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class ResultListItemClickListener implements AdapterView.OnItemClickListener {
	private final ProgressBar progressBar;
	
	final HospitalListResult owner;

	ResultListItemClickListener(HospitalListResult wherever, ProgressBar pProgressBar) {
		owner = wherever;
		progressBar = pProgressBar;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, String> hosptialItem = (HashMap<String, String>) parent
				.getItemAtPosition(position);

		// A null item is the "load more" footer
		if (hosptialItem == null) {
			// No new LoadResultTask starts while the progress bar is shown.
			if (progressBar.getVisibility() != View.VISIBLE) {
				new LoadResultTask(owner).execute();
			}
		} else {
	    	Intent intent = new Intent(owner, HdfHospitalDetail.class);
    		// A pullFlag of "bzzc" picks the first event label; any other value, null included,
    		// uses the second.
    		if ("bzzc".equals(owner.pullFlag)) {
		    	EventHook.getInstance(owner).sendEventMsg("症状自查-详细页-相关医院记录", owner.userId15, hosptialItem.get("name").toString());
    		} else {    		
		    	EventHook.getInstance(owner).sendEventMsg("医院搜索-按医院-医院详细页名称记录", owner.userId15, hosptialItem.get("name"));
    		}
    		// The map travels as a Serializable extra under "data" for the detail screen.
    		intent.putExtra("data", hosptialItem);
    		owner.startActivity(intent);
		}
	}
}
