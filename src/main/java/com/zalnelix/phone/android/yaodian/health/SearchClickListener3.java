/*
 * Runs a keyword search from the Health screen. The trimmed input is saved through
 * CouponKeywordDao under "0" and added once to the suggestion adapter. The request map (type
 * "search", the name and a title prefix) becomes health.selectedItem and resultItems is cleared.
 * SearchResultLoadTask then starts, and HealthSearchResult opens with the same map as "data".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SearchClickListener3 implements View.OnClickListener
{

    public void onClick (View view)
    {
        HashMap hashmap;
        android.content.Intent intent;
        int k;
        int i;
        int j;
        String s;
        s = health.searchInput.getText().toString().trim();
        // Empty or blank input only moves focus back to the field and starts nothing.
        if (!StringUtil.isNotEmpty(s))
        {
            health.searchInput.requestFocus();
            return;
        }
        // The keyword store is created on the first search and then kept on health for later
        // clicks.
        if (health.suggestionProvider == null)
        {
        	health.suggestionProvider = CouponKeywordDao.getInstance(health);
        }
        health.suggestionProvider.saveKeyword("0", s);
        // The scan compares with equals, so "ab" and "AB" count as different suggestions.
        k = adapter.getCount();
        i = 0;
        j = 0;
        // Add the keyword to the suggestions only if it is not there yet
        while (i < k)
        {
            if (s.equals(adapter.getItem(i)))
            {
                j = 1;
                break;
            }
            i++;
        }
        if (j == 0)
        {
            adapter.add(s);
        }
        hashmap = new HashMap();
        hashmap.put("type", "search");
        hashmap.put("name", s);
        hashmap.put("title_type", "\u641C\u7D22\uFF1A");
        intent = new Intent(health, HealthSearchResult.class);
        intent.putExtra("data", hashmap);
        EventHook.getInstance(health).sendEventMsg("\u5065\u5EB7\u98DF\u54C1-\u641C\u7D22\u5173\u952E\u5B57\u8BB0\u5F55", health.userId, s);
        health.selectedItem = hashmap;
        // Cleared before the task starts because SearchResultLoadTask passes resultItems.size() as
        // the offset, so a new search begins at 0.
        health.resultItems.clear();
        (new SearchResultLoadTask(health)).execute(new Void[0]);
        health.startActivity(intent);
    }

    SearchClickListener3(Health health, ArrayAdapter arrayadapter)
    {
    	super();
        this.health = health;
        adapter = arrayadapter;
    }
    final Health health;
    private final ArrayAdapter adapter;
}
