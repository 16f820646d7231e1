/*
 * Handles taps on rows of the MedicalSearch medicine list. A row with no data map triggers another
 * page load, unless the progress bar is visible. A row with data is logged to the event monitor
 * under a label chosen by lastQuery. It is then opened in CouponDetail with its map, its factory
 * info list and the search type.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 药品列条目点击监听
 */
class DrugItemClickListener implements AdapterView.OnItemClickListener {

    private final ProgressBar progressBar;
    final MedicalSearch search;

    DrugItemClickListener(MedicalSearch search, ProgressBar progressBar) {
        this.search = search;
        this.progressBar = progressBar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> itemdata = (HashMap<String, Object>) parent.getItemAtPosition(position);
        // A null item is treated as a request to load more, not as a medicine.
        if (itemdata == null) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                new MedicalSearchLoadTask(search).execute();// 异步加载
            }
        } else {

            // lastQuery picks the monitoring label. The values "bzzc" and "jjzs" each have their
            // own label, and any other value falls back to the drug-search label.
            if ("bzzc".equals(search.lastQuery)) { // 监控接口统计
                EventHook.getInstance(search).sendEventMsg("症状自查-详细页-相关药品记录", search.loginUserId, itemdata.get("name").toString());
            } else if ("jjzs".equals(search.lastQuery)) {
                EventHook.getInstance(search).sendEventMsg("急救知识-详细页名称记录", search.loginUserId, itemdata.get("name").toString());
            } else {
                EventHook.getInstance(search).sendEventMsg("药品搜索-药品详细页名称记录", search.loginUserId, itemdata.get("name").toString());
            }

            @SuppressWarnings("unchecked")
            ArrayList<HashMap<String, String>> factoryinfolist = (ArrayList<HashMap<String, String>>) itemdata.get("factoryinfo");
            Intent intent = new Intent(search, CouponDetail.class);
            intent.putExtra("data", itemdata);
            intent.putExtra("factoryinfo", factoryinfolist);
            // searchType is joined with an empty string so it is sent as a String extra.
            intent.putExtra("aflag", search.searchType + "");
            search.startActivity(intent);
        }
    }
}
