/*
 * Handles taps on the Agentia list. A row backed by a HashMap record logs the record's name
 * through EventHook with userId2, then opens AgentiaDetail with the whole record in the "data"
 * extra. A null row, the "more" footer, starts no load.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class AgentiaItemClickListener implements AdapterView.OnItemClickListener {
	final Agentia agentia;
	
	private final ProgressBar progressBar;

    AgentiaItemClickListener(Agentia agentia, 
    		ProgressBar progressBar) {
    	this.agentia = agentia;
        this.progressBar = progressBar;
    }

    public void onItemClick(AdapterView parent, View view, 
    		int position, long id) {
        // getItemAtPosition returns null for the footer row, and that null picks the branch below;
        // every other row is cast to HashMap.
        Object object = parent.getItemAtPosition(position);
        HashMap record = (HashMap) object;
        if (record != null) {  
        	EventHook.getInstance(agentia).sendEventMsg("中药药材-详细页名称记录", agentia.userId2, (String) record.get("name"));
        	Intent intent = new Intent(agentia, AgentiaDetail.class);
            intent.putExtra("data", record);
            agentia.startActivity(intent);
        } else {
        	// 空记录代表“更多”；此处不做加载
        	if (progressBar.getVisibility() == View.VISIBLE) {
        	}
        }
    }
}
