/*
 * Runs a search from the hospital screen's input box. A non-blank keyword is saved through the
 * keyword store, which is created on first use. It is also added to the suggestion adapter if it
 * is not already there, and the doctor list is emptied and reloaded for the current tab. A blank
 * keyword only returns focus to the input.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class HospitalSearchClickListener implements View.OnClickListener {
	HospitalSearchClickListener(AroundHospital hospital,
			ArrayAdapter<String> doctorTitleAdapter) {
		this.hospital = hospital;
		this.adapter = doctorTitleAdapter;
	}

	private final ArrayAdapter<String> adapter;
	final AroundHospital hospital;

	@Override
	public void onClick(View v) {
		String keyword = hospital.searchInput.getText().toString().trim();
		if (StringUtil.isNotEmpty(keyword)) {
			boolean isFound = false;
			if (hospital.searchWordProvider == null) {
				hospital.searchWordProvider = CouponKeywordDao.getInstance(hospital);
			}
			hospital.searchWordProvider.saveKeyword("0", keyword);
			int size = adapter.getCount();
			// A linear scan with equals means the match is exact and case-sensitive, so a keyword
			// differing only in case is added again.
			for (int i = 0; i < size; i++) {
				if (keyword.equals(adapter.getItem(i))) {
					isFound = true;
					break;
				}
			}
			if (!isFound) adapter.add(keyword);

			// 根据输入的关键字，重新加载列表
			hospital.doctorItems.clear();
			hospital.doctorAdapter.notifyDataSetChanged();
			hospital.loadCurrentTab();
		} else {
			hospital.searchInput.requestFocus();
		}
	}
}
