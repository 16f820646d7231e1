/*
 * Submits a first-aid search. A trimmed, non-empty keyword is saved through the keyword DAO under
 * "0", added to the history adapter if not already there, and passed as "keyword" to
 * ChildFAidSearch. An empty keyword only puts focus back in the search box.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SearchSubmitListener implements View.OnClickListener {
	final ChildFAid aid;
	private final ArrayAdapter historyAdapter;

	SearchSubmitListener(ChildFAid a, ArrayAdapter ad) {
		aid = a;
		historyAdapter = ad;
	}

	public void onClick(View view) {
		// 获取搜索词
		String keyword = aid.searchInput.getText().toString().trim();
		if (StringUtil.isNotEmpty(keyword)) {
			// 保存搜索词
			if (null == aid.suggestionHelper)
				aid.suggestionHelper = CouponKeywordDao
						.getInstance(aid);
			aid.suggestionHelper.saveKeyword("0", keyword);

			// 保存到历史记录
			boolean bSaved = false;
			int itemCount = historyAdapter.getCount();
			// The scan matches exactly, so "cold" is added once, while "Cold" counts as a separate
			// entry.
			for (int i = 0; i < itemCount; i++) {
				if (keyword.equals(historyAdapter.getItem(i))) {
					bSaved = true;
					break;
				}
			}
			if (!bSaved)
				historyAdapter.add(keyword);

			// 向结果列表页面传递数据
			HashMap<String, String> data = new HashMap<String, String>();
			Intent intent = new Intent(aid,
					ChildFAidSearch.class);

			intent.putExtra("keyword", keyword);

			aid.startActivity(intent);
		} else {
			aid.searchInput.requestFocus();
		}
	}
}
