/*
 * On submit, trims the search text. If the text is non-empty, it saves it as a keyword under "0"
 * through a lazily created CouponKeywordDao and adds it to the suggestion adapter when not already
 * there. It then branches on the current tab: for tabTags[0] and tabTags[1] it logs the keyword
 * and opens RegionDoctorListActivity with it, and for tabTags[2] it opens KsSearchResult with a
 * map. Empty input only moves focus back to the box.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class DoctorSearchSubmitListener implements View.OnClickListener {
    final DoctorSearchActivity activity;
    private final ArrayAdapter adapter;

    DoctorSearchSubmitListener(DoctorSearchActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
		this.adapter = adapter;
    }

    public void onClick(View view) {
        String s = activity.searchInput.getText().toString().trim();
        if (StringUtil.isNotEmpty(s)) {
			// The DAO is created on the first non-empty search and stored on the activity, so
			// later submits reuse it.
			if (activity.cityProvider == null) {
				activity.cityProvider = CouponKeywordDao.getInstance(activity);
			}
			
			activity.cityProvider.saveKeyword("0", s);

			boolean flag = false;
			// A linear scan with equals keeps the suggestion list free of duplicates; for example,
			// searching "abc" twice adds it only once.
			for (int i = 0; i < adapter.getCount(); i++) {
				if (s.equals(adapter.getItem(i))) {
					flag = true;
					break;
				}
			}
			if (flag == false) {
				adapter.add(s);			
			}
			
			// Only the tabTags[2] branch passes this map on; the other branches read just its name
			// for logging.
			HashMap hashmap = new HashMap();
            hashmap.put("type", "search");
            hashmap.put("name", s);
            // If currentTabName matches none of the three tags, the keyword is still saved and
            // added to the suggestions, but no screen opens.
            if (activity.currentTabName.equals(activity.tabTags[0])) {
                EventHook.getInstance(activity).sendEventMsg("医院搜索-按疾病-搜索关键字记录", activity.userId, ((String)hashmap.get("name")).toString());
				Intent intent = new Intent(activity, RegionDoctorListActivity.class);
				intent.putExtra("keyword", s);
				AppLog.trace("--医生 疾病--"+s);
				activity.startActivity(intent);
            } else if (activity.currentTabName.equals(activity.tabTags[1])) {
                EventHook.getInstance(activity).sendEventMsg("医院搜索-按医院-搜索关键字记录", activity.userId, ((String)hashmap.get("name")).toString());
				Intent intent = new Intent(activity, RegionDoctorListActivity.class);
				intent.putExtra("keyword", s);
				AppLog.trace("--医生 医院--"+s);
				activity.startActivity(intent);
            } else if (activity.currentTabName.equals(activity.tabTags[2])) {
                EventHook.getInstance(activity).sendEventMsg("医院搜索-按科室-搜索关键字记录", activity.userId, ((String)hashmap.get("name")).toString());
                Intent intent2 = new Intent(activity, KsSearchResult.class);
                intent2.putExtra("data", hashmap);
                activity.startActivity(intent2);
            }
        } else {
            // Empty or whitespace-only input saves nothing and sends focus back to the search box.
            activity.searchInput.requestFocus();
        }
    }
}
