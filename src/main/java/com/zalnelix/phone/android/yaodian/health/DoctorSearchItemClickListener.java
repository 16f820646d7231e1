/*
 * Handles taps on a result list. A position whose item is null starts a LocationCityTask, unless
 * the progress bar is visible. A position holding a map logs its name and opens HdfHospitalDetail
 * with the map, its name and "from" set to "favor".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DoctorSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DoctorSearchActivity activity;
	private final ProgressBar progressBar;

    DoctorSearchItemClickListener(DoctorSearchActivity activity, ProgressBar progress) {
        this.activity = activity;
		progressBar = progress;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        HashMap hashmap = (HashMap)adapterview.getItemAtPosition(i);
        // A position with no data item is treated as a request for more results rather than a
        // hospital entry.
        if (hashmap == null) {
			// A visible progress bar means a load is already showing, so no second task is
			// started.
			if (progressBar.getVisibility() != View.VISIBLE) {
				LocationCityTask locationcitytask = new LocationCityTask(activity);
				locationcitytask.execute(new Void[0]);
			}
            return;
        } else {
            Intent intent = new Intent(activity, HdfHospitalDetail.class);
			EventHook.getInstance(activity).sendEventMsg("医院搜索-按医院-医院详细页名称记录", activity.userId, (String)hashmap.get("name"));
            intent.putExtra("data", hashmap);
            intent.putExtra("name", (String)hashmap.get("name"));
            intent.putExtra("from", "favor");
            activity.startActivity(intent);
            return;
        }
    }
}
