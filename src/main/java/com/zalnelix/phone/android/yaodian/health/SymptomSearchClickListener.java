/*
 * Runs a keyword search on Symptom when the search control is clicked. A non-empty trimmed keyword
 * is logged as an event for the current tab, saved through CouponKeywordDao, added once to the
 * suggestion adapter, and then used both to open SymptomSearchResult and to start DetailLoadTask5
 * on this activity. An empty keyword just returns focus to the field.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SymptomSearchClickListener implements View.OnClickListener {
    final Symptom symptom;
    private final ArrayAdapter adapter;
    SymptomSearchClickListener(Symptom symptom, ArrayAdapter arrayadapter) {
        this.symptom = symptom;
        adapter = arrayadapter;
    }

    @Override
    public void onClick(View v) {
        String s = symptom.searchInput.getText().toString().trim();
        if (StringUtil.isNotEmpty(s)) {
            // The DAO is obtained on first use and kept on the activity for later clicks.
            if (symptom.couponKeywordDao == null) {
                symptom.couponKeywordDao = CouponKeywordDao.getInstance(symptom);
            }
            // Only the currentType values part, common, de and pinyin send an event; any other
            // type skips the event but still searches.
            if ("part".equals(symptom.currentType)) {
                EventHook.getInstance(symptom).sendEventMsg("症状自查-按部位-搜索关键字记录", symptom.userId, s);
            } else if ("common".equals(symptom.currentType)) {
                EventHook.getInstance(symptom).sendEventMsg("症状自查-按症状-搜索关键字记录", symptom.userId, s);
            } else if ("de".equals(symptom.currentType)) {
                EventHook.getInstance(symptom).sendEventMsg("症状自查-按科室-搜索关键字记录",  symptom.userId, s);
            } else if ("pinyin".equals(symptom.currentType)) {
                EventHook.getInstance(symptom).sendEventMsg("症状自查-按拼音-搜索关键字记录",  symptom.userId, s);
            }
           symptom.couponKeywordDao.saveKeyword("0", s);
           int i = adapter.getCount();
            boolean exist = false;
            // The scan keeps duplicates out of the adapter, e.g. searching the same word twice
            // adds it only once.
            for (int j = 0; j < i; j++) {
                if (s.equals(adapter.getItem(j))) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                adapter.add(s);
            }
            HashMap hashmap = new HashMap();
            hashmap.put("type", "search");
            hashmap.put("name", s);
            hashmap.put("title_type","搜索：");
            symptom.startActivity(new Intent(symptom, SymptomSearchResult.class).putExtra("data", hashmap));
            // The same map is kept as currentItem, and resultItems is emptied before
            // DetailLoadTask5 starts.
            symptom.currentItem = hashmap;
            symptom.resultItems.clear();
            new DetailLoadTask5(symptom).execute(new Void[0]);
            return;
        }
        symptom.searchInput.requestFocus();
    }
}
