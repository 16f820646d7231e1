/*
 * Handles taps on the hospital result list. A row with no data item starts loading more hospitals,
 * and any other row is logged and opened in the detail screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HospitalItemClickListener4 implements AdapterView.OnItemClickListener{
    private final ProgressBar progressBar;
    final HospitalIndex index;
    HospitalItemClickListener4(HospitalIndex index, ProgressBar progressBar) {
        this.index = index;
        this.progressBar = progressBar;
    }
    public void onItemClick(AdapterView<?> list, View view, int position, long key) {
    	
        HashMap item = (HashMap) list.getItemAtPosition(position);
        if(item == null){
            // No new load task starts while the progress bar is visible, so repeated taps do not
            // add extra loads.
            if (progressBar.getVisibility() == View.VISIBLE) {
                return;
            }

            new CityHospitalLoadTask(index).execute();
        }else{

            Intent intent = new Intent(index, HdfHospitalDetail.class);
            // The event label depends on pullFlag. "bzzc" logs under the symptom self-check entry,
            // and any other value logs under the hospital search entry.
            if ("bzzc".equals(index.pullFlag)) {
            	EventHook.getInstance(index).sendEventMsg("症状自查-详细页-相关医院记录",index.userId14,((String)item.get("name")).toString());

            } else {
	            EventHook.getInstance(index).sendEventMsg("医院搜索-按医院-医院详细页名称记录",index.userId14,(String)item.get("name"));
            }
            // The tapped row's whole map goes to the detail screen as the "data" extra.
            intent.putExtra("data", item);
            index.startActivity(intent);
        }
    }
}
