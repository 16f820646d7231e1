/*
 * Runs a keyword search from the CrudeDrugs search box. A non-blank, trimmed keyword is saved
 * through the lazily created tabCategoryLoader and added to the history adapter unless already
 * there. It is then passed to CareSearchResult with typename "search". A blank box only takes
 * focus back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class CrudeDrugsSearchClickListener implements View.OnClickListener {
	final CrudeDrugs crudeDrugs;
	
	private final ArrayAdapter historyAdapter;
    private final AutoCompleteTextView searchView;

    CrudeDrugsSearchClickListener(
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
            if (crudeDrugs.tabCategoryLoader == null) {
            	crudeDrugs.tabCategoryLoader = CouponKeywordDao.getInstance(crudeDrugs);
            }
            crudeDrugs.tabCategoryLoader.saveKeyword("0", keyword);

            // Add keyword to history dropdown list
            boolean contains = false;
            int size = historyAdapter.getCount();
            // This is a linear scan using equals, so a keyword typed twice adds one entry, while
            // one that differs only in case is added again.
            for (int i = 0; i < size; i++) {
                Object entry = historyAdapter.getItem(i);
                if (keyword.equals(entry)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                historyAdapter.add(keyword);
            }
            // 进入关键词搜索
            Intent intent = new Intent(crudeDrugs, CareSearchResult.class);
            intent.putExtra("keyword", keyword);
            intent.putExtra("typename", "search");
            crudeDrugs.startActivity(intent);
        } else {
            searchView.requestFocus();
        } 
    }
}
