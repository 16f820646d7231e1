/*
 * Runs a health news search from the HealthInfor search box. It trims the box text into
 * infor.lastKeyword. When a keyword is present, it saves the keyword through CouponKeywordDao,
 * adds it to the suggestion adapter if it is new, logs an event and opens HealthInforSearch with a
 * map holding "time" (infor.dateText) and "key". With an empty keyword it focuses the box and
 * searches by date alone, and only if a date has been picked. After a search the box shows what
 * was searched.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class HealthInforSearchClickListener implements View.OnClickListener {
    private final ArrayAdapter adapter;
    final HealthInfor infor;

    HealthInforSearchClickListener(HealthInfor healthinfor, ArrayAdapter arrayadapter) {
        infor = healthinfor;
        adapter = arrayadapter;
    }

    public void onClick(View view) {
        int i = 0;
        infor.lastKeyword = infor.searchInput.getText().toString().trim();
        // The text was trimmed first, so input made only of spaces counts as empty here.
        if (!StringUtil.isNotEmpty(infor.lastKeyword)) {
            infor.searchInput.requestFocus();
            // dateText is filled by the date picker listener; while it is empty the click only
            // focuses the box.
            if (!infor.dateText.equals("")) {
                Intent intent = new Intent(infor, HealthInforSearch.class);
                HashMap hashmap = new HashMap();
                hashmap.put("time", (new StringBuilder()).append(infor.dateText).toString());
                hashmap.put("key", (new StringBuilder()).append(infor.lastKeyword).toString());
                intent.putExtra("data", hashmap);
                infor.searchInput.setText(infor.dateText);
                infor.startActivity(intent);
            }
            return;
        }
        // The DAO is fetched on first use and kept on the screen for later clicks.
        if (infor.keywordDao == null)
            infor.keywordDao = CouponKeywordDao.getInstance(infor);
        infor.keywordDao.saveKeyword("0", infor.lastKeyword);
        // Add the keyword to the suggestions unless it is already there
        int count = adapter.getCount();
        // Matching uses equals, so only an exact, case-sensitive match counts as already present;
        // i becomes 1 when one is found.
        for (int j = 0; j < count; j++) {
            if (!infor.lastKeyword.equals(adapter.getItem(j)))
                continue;
            i = 1;
            break;
        }

        if (i == 0)
            adapter.add(infor.lastKeyword);
        Intent intent1 = new Intent(infor, HealthInforSearch.class);
        Object obj = new HashMap();
        ((HashMap) (obj)).put("time", (new StringBuilder()).append(infor.dateText).toString());
        ((HashMap) (obj)).put("key", (new StringBuilder()).append(infor.lastKeyword).toString());
        intent1.putExtra("data", ((java.io.Serializable) (obj)));
        // Without a date the box shows the bare keyword; with one it shows and logs keyword, a
        // dash and the date, e.g. cold-20150301 style text.
        if (infor.dateText.equals("")) {
            EventHook.getInstance(infor).sendEventMsg("\u5065\u5EB7\u8D44\u8BAF-\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", infor.userId, infor.lastKeyword);
            infor.searchInput.setText(infor.lastKeyword);
        } else {
            obj = (new StringBuilder(String.valueOf(infor.lastKeyword))).append("-").append(infor.dateText).toString();
            EventHook.getInstance(infor).sendEventMsg("\u5065\u5EB7\u8D44\u8BAF-\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", infor.userId, ((String) (obj)));
            obj = (new StringBuilder(String.valueOf(infor.lastKeyword))).append("-").append(infor.dateText).toString();
            infor.searchInput.setText(((CharSequence) (obj)));
        }
        // The intent's map was built before the box text changed, so "key" still carries the bare
        // keyword.
        infor.startActivity(intent1);
    }
}
