/*
 * Runs a keyword search inside CrudeDrugs itself. A non-blank, trimmed keyword is saved through
 * the lazily created categoryLoader and logged through EventHook with userId7. It is added to the
 * history dropdown if new, then set as the paging parameters of a fresh CrudeDrugsSearchTask. A
 * blank box only takes focus back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SearchSubmitListener2 implements View.OnClickListener {
	final CrudeDrugs crudeDrugs;
	
	private final ArrayAdapter historyAdapter;
    private final AutoCompleteTextView searchView;

    SearchSubmitListener2(
    		CrudeDrugs crudeDrugs,
    		AutoCompleteTextView searchView, 
            ArrayAdapter historyAdapter) {
    	this.crudeDrugs = crudeDrugs;
        this.searchView = searchView;
        this.historyAdapter = historyAdapter;
    }

    public void onClick(View view) {
        String keyword = searchView.getText().toString().trim();
        if (StringUtil.isNotEmpty(keyword)) { 
            // Record keyword into local db
            if (crudeDrugs.categoryLoader == null) {
            	crudeDrugs.categoryLoader = CouponKeywordDao.getInstance(crudeDrugs);
            }
            crudeDrugs.categoryLoader.saveKeyword("0", keyword);
        	EventHook.getInstance(crudeDrugs).sendEventMsg("中药药材-搜索关键字记录", crudeDrugs.userId7, keyword);

            // Add keyword to history dropdown list
            boolean contains = false;
            int size = historyAdapter.getCount();
            // Compares each adapter item with equals, so a repeated keyword is not listed twice.
            for (int i = 0; i < size; i++) {
                Object entry = historyAdapter.getItem(i);
                if (keyword.equals(entry)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
            	// 将关键字加入下拉列表
                historyAdapter.add(keyword);
            }

            // 进行搜索
            // 设置搜索参数
            HashMap params = new HashMap();
            params.put("type", "search");
            params.put("name", keyword);
    		// pagingParams is replaced and loadMoreItems cleared before the task starts, so
    		// results for the new keyword are not added to the old result list.
    		crudeDrugs.pagingParams = params;
    		crudeDrugs.loadMoreItems.clear();
    		
    		new CrudeDrugsSearchTask(crudeDrugs).execute(new Void[0]);
        } else {
            searchView.requestFocus();
        } 
    }
}
