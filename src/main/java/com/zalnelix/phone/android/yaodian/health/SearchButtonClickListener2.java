/*
 * Runs a medicine search from the text box. A trimmed keyword that is not empty is reported to the
 * event monitor and analytics and saved through the keyword store. It is added to the autocomplete
 * adapter if not already there, then sent to SearchResult as the "keyword" extra. An empty keyword
 * just returns focus to the box.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

/**
 * 搜索搜索按钮点击事件监听
 */
class SearchButtonClickListener2 implements View.OnClickListener {

    private final AutoCompleteTextView autoText;
    private final ArrayAdapter adapter;
    final MedicalSearch search;

    SearchButtonClickListener2(MedicalSearch search, AutoCompleteTextView autoText, ArrayAdapter adapter) {
        this.search = search;
        this.autoText = autoText;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final String searchKey = autoText.getText().toString().trim();

        if (StringUtil.isNotEmpty(searchKey)) {
         	EventHook.getInstance(search.activity).sendEventMsg("药品搜索-搜索关键字记录", search.userId,searchKey);// 监控接口统计
        	AnalyticsAgent.onEvent(search.activity,"SearchMedical", searchKey,1);
            // The keyword store is created on first use and kept on the search screen for later
            // clicks.
            if(search.searchSuggestionStore==null) {
            	search.searchSuggestionStore = CouponKeywordDao.getInstance(search.activity);
            }
             search.searchSuggestionStore.saveKeyword("0", searchKey);

            Intent intent1;
            boolean flag = false;

            // A linear scan stops the suggestion list from holding duplicates. For example, with
            // items ["a", "b"] and key "b", flag becomes true and nothing is added.
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                if (searchKey.equals(adapter.getItem(i))) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                adapter.add(searchKey);
            }

            intent1 = new Intent(search.activity, SearchResult.class);
            intent1.putExtra("keyword", searchKey);
            search.startActivity(intent1);
        } else {
            autoText.requestFocus();
        }
    }

}
