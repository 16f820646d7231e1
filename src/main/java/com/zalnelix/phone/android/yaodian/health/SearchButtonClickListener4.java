/*
 * Search button handler on the YangSheng screen. A non-empty trimmed keyword is saved through the
 * keyword store and added to the history adapter if it is not already listed. It then becomes
 * searchParams with type "search" and a type1 taken from the current tab. An empty keyword only
 * refocuses the box. For a valid search the handler clears resultData, starts LoadSearchResultTask
 * on this activity and opens YangShengSearchResult with the same parameters.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

/**
 * 搜索框点击事件
 */
class SearchButtonClickListener4 implements View.OnClickListener {
    final YangSheng activity;
    private final ArrayAdapter historyAdapter;

    SearchButtonClickListener4(YangSheng activity,
            ArrayAdapter historyAdapter) {
        this.activity = activity;
        this.historyAdapter = historyAdapter;
    }

    @Override
    public void onClick(View view) {
        boolean found = false;
        String str = this.activity.searchBox.getText().toString().trim();
        if (StringUtil.isNotEmpty(str)) {
            // The keyword store is created lazily on the first non-empty search and kept on the
            // activity.
            if (this.activity.suggestionProvider == null)
                this.activity.suggestionProvider = CouponKeywordDao.getInstance(this.activity);
            this.activity.suggestionProvider.saveKeyword("0", str);
            int i = this.historyAdapter.getCount();
            // A linear scan with exact string matching, so "Tea" and "tea" count as different
            // entries.
            for (int j = 0; j < i; j++) {
                if (str.equals(this.historyAdapter.getItem(j))) {
                    found = true;
                    break;
                }
            }
        } else {
            this.activity.searchBox.requestFocus();
            return;
        }
        // 历史记录中没有该关键字时加入
        if (!found) {
            historyAdapter.add(str);
        }

        HashMap searchParams = new HashMap();
        Intent intent = new Intent(activity, YangShengSearchResult.class);

        searchParams.put("type", "search");
        searchParams.put("name", str);
        // Only the first two tabs set type1, and each also sends a tracking event with the user id
        // and the keyword. If currentCategory matches neither tab, type1 stays unset.
        if (activity.currentCategory.equals(activity.tabKeys[0])) {
            searchParams.put("type1", "diet");
            // 统计：养生食谱-搜索关键字
            EventHook ehk = EventHook.getInstance(activity);
            ehk.sendEventMsg("养生之道-养生食谱-搜索关键字记录", activity.userId, str);
        } else if (activity.currentCategory.equals(activity.tabKeys[1])) {
            searchParams.put("type1", "food");
            // 统计：养生饮食-搜索关键字
            EventHook ehk = EventHook.getInstance(activity);
            ehk.sendEventMsg("养生之道-养生饮食-搜索关键字记录", activity.userId, str);
        }

        intent.putExtra("data", searchParams);
        // searchParams is stored on the activity before the task starts, because
        // LoadSearchResultTask reads it from there.
        activity.searchParams = searchParams;

        // Clearing resultData makes the task start from offset 0.
        activity.resultData.clear();
        new LoadSearchResultTask(activity).execute(new Void[0]);
        activity.startActivity(intent);

    }
}
