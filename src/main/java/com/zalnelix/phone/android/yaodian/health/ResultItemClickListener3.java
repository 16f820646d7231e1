/*
 * Handles taps in the JBListResult list: a row that has a map opens DiseaseDetail, and a row
 * without one asks for the next page.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

class ResultItemClickListener3 implements android.widget.AdapterView.OnItemClickListener{

	private final ProgressBar loadingBar;
	
	ResultItemClickListener3(JBListResult listActivity, ProgressBar bar) {
		this.listActivity = listActivity;
		this.loadingBar = bar;
	}

	final JBListResult listActivity;
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		// A non-null item must be a HashMap<String, String>, or this cast throws.
		HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
		// A null item, such as a footer view added without data, starts loading instead of opening
		// a detail screen.
		if (map == null) {
			//如果已经正在加载其他内容，则点击了也没用
            if (loadingBar.getVisibility() != View.VISIBLE)
                new LoadMoreTask2(listActivity).execute();
        } else { 
        	Intent intent = new Intent(listActivity, DiseaseDetail.class);
        	intent.putExtra("data", map);//把map数据放入intent
        	listActivity.startActivity(intent);
        }
	}

}
