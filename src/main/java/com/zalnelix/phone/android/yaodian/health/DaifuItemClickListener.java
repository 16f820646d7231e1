/*
 * Opens DaifuDetail for the tapped doctor, passing the whole row map as the data extra, after
 * logging an event with the user id and doctor name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DaifuItemClickListener implements AdapterView.OnItemClickListener {
	final DiseaseDetail diseaseDetail;

	DaifuItemClickListener(DiseaseDetail diseasedetail) {
		diseaseDetail = diseasedetail;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		HashMap hashmap = (HashMap) adapterview.getItemAtPosition(i);
		Intent intent = new Intent(diseaseDetail, DaifuDetail.class);

		// The user id comes from login_userid with an empty-string fallback; the row must be a
		// HashMap or the cast throws.
		EventHook.getInstance(diseaseDetail).sendEventMsg("医院搜索-按疾病-推荐大夫名称记录",
				LoginPrefs.getString2(diseaseDetail, "login_userid", ""),
				(String) hashmap.get("name"));
		intent.putExtra("data", hashmap);
		diseaseDetail.startActivity(intent);
	}
}
