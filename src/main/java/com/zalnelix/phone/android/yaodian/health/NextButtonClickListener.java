/*
 * Moves the map selection to the next marker. At the last marker, it either starts loading another
 * page of results or tells the user that everything has been shown.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
 * 
 * 提取自AroundMapMode
 *
 */
class NextButtonClickListener implements View.OnClickListener {
	private final Button nextButton;
	final AroundMapMode activity;

	NextButtonClickListener(AroundMapMode activity2, Button nextButton) {
		this.activity = activity2;
		this.nextButton = nextButton;
	}
	@Override
	public void onClick(View v) {
		int index = activity.poiOverlay.getSelectedIndex();
		// With 10 markers, indexes 0 to 8 advance the selection. Index 9 is the last one and leads
		// to the load-more branch.
		if (index < activity.poiOverlay.size() - 1) {
			activity.poiOverlay.setSelectedIndex(index + 1);
			nextButton.setEnabled(true);
		} else {
			// 如果已到最后一项，又没有更多数据，则提示
			Log.i("MapActivity", "hasMore:" + activity.hasMore);
			if (activity.hasMore) {
				
					// The search type picks the task: "yaodian" runs PharmacyQueryTask, "yiyuan"
					// runs HospitalNearbyQueryTask, and any other value does nothing. Both tasks
					// append to poiData and rebuild poiOverlay.
					if (activity.searchType.equals("yaodian")) {
						// 搜索药店
						new PharmacyQueryTask(activity)
								.execute();
					} else if (activity.searchType.equals("yiyuan")) {
						// 搜索医院
						new HospitalNearbyQueryTask(activity)
								.execute();
					}
			} else {
				activity.showToast(activity.getString(R.string.search_data_had_showed_all));
			}
		}
	}

}
