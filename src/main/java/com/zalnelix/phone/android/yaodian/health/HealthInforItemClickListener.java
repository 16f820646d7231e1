/*
 * Handles taps in the HealthInfor list that pages with the same category string as the first tab
 * (index 0). A row with data logs an event with its "hc_name" and opens HealthInforDetail on a
 * page URL built from the row's id. A row that yields no item asks SocialLoadTask for more entries
 * of this category.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HealthInforItemClickListener implements AdapterView.OnItemClickListener {
    final HealthInfor infor;
    private final ProgressBar progressBar;

    HealthInforItemClickListener(HealthInfor healthinfor, ProgressBar progressbar) {
        infor = healthinfor;
        progressBar = progressbar;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(infor, HealthInforDetail.class);
        HashMap hashmap = (HashMap) adapterview.getItemAtPosition(i);
        if (hashmap == null) {
            // No new task starts while the progress bar is visible, which keeps repeated taps from
            // stacking loads.
            if (progressBar.getVisibility() != View.VISIBLE)
                (new SocialLoadTask(infor)).execute(new String[] {
                    "\u793E\u4F1A\u5173\u6CE8"
                });
            return;
        }
        EventHook.getInstance(infor).sendEventMsg("\u5065\u5EB7\u8D44\u8BAF-\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", infor.userId, (String) hashmap.get("hc_name"));
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(infor.getString(0x7f0b024d)));
        // The id is read with toString, so a row without an "id" key throws here.
        String id = hashmap.get("id").toString();
        // The URL is string 0x7f0b024d followed by the id and ".html", e.g. id 42 gives the prefix
        // then 42.html.
        String url = stringbuilder.append(id).append(".html").toString();
        intent.putExtra("url", url);
        intent.putExtra("name", (String) hashmap.get("hc_name"));
        infor.startActivity(intent);
    }
}
