/*
 * Handles taps on the CrudeDrugs list. A record row is logged through EventHook with userId7 and
 * opened in CrudeDrugsDetail. A null row, the load-more footer, starts a CrudeDrugsSearchTask for
 * the next page.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class CrudeDrugsItemClickListener implements AdapterView.OnItemClickListener {
	final CrudeDrugs crudeDrugs;
	
	private final ProgressBar progressBar;

    CrudeDrugsItemClickListener(CrudeDrugs crudeDrugs, 
    		ProgressBar progressBar) {
    	this.crudeDrugs = crudeDrugs;
        this.progressBar = progressBar;
    }

    public void onItemClick(AdapterView parent, View view, 
    		int position, long id) {
        Object object = parent.getItemAtPosition(position);
        HashMap record = (HashMap) object;
        if (record != null) {  
        	EventHook.getInstance(crudeDrugs).sendEventMsg("中药药材-详细页名称记录", crudeDrugs.userId7, (String) record.get("name"));
        	Intent intent = new Intent(crudeDrugs, CrudeDrugsDetail.class);
            intent.putExtra("data", record);
            crudeDrugs.startActivity(intent);
        } else {
        	// 空记录代表“更多”
        	// 触发加载更多参数
        	AppLog.trace("初始化后点击了家在更多按钮");
        	// A visible progress bar is read as a search already running, so a second tap on the
        	// footer does not start an overlapping CrudeDrugsSearchTask.
        	if (progressBar.getVisibility() != View.VISIBLE) {
        		new CrudeDrugsSearchTask(crudeDrugs).execute(new Void[0]);
        	}
        }
    }
}
