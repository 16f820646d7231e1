/*
 * Handles taps on the YangShengSearchResult list. A null item at the tapped position starts
 * SearchResultLoadTask2 for the next page. A data row opens YangShengDetail with that row's map.
 * For the food and type query kinds, the row name is first recorded through EventHook.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class SearchResultItemClickListener2 implements AdapterView.OnItemClickListener {
    final YangShengSearchResult result;
    private final ProgressBar progressBar;

    SearchResultItemClickListener2(YangShengSearchResult result, ProgressBar p) {
        this.result = result;
        progressBar = p;
    }

    /**
     * @see AdapterView.OnItemClickListener#onItemClick(AdapterView,
     *      View, int, long)
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        HashMap data = (HashMap) parent.getItemAtPosition(position);
        if (data == null) {
            // A visible bar blocks starting a second load.
            if (progressBar.getVisibility() != View.VISIBLE) {
                new SearchResultLoadTask2(result).execute();
            }
        } else {

            Intent intent = new Intent(result, YangShengDetail.class);
            // The row map itself gains flag=diet, so the adapter's item keeps it after the tap.
            data.put("flag", "diet");
            // result.data must hold a type string; other types, such as search, send no event.
            if (((String) result.data.get("type")).equals("food")) {
                // The event carries result.userId and the row's name value.
                EventHook.getInstance(result).sendEventMsg("养生之道-养生食谱-详细页名称记录", result.userId, (String) data.get("name"));
            } else if (((String) result.data.get("type")).equals("type")) {
                EventHook.getInstance(result).sendEventMsg("养生之道-养生饮食-详细页名称记录", result.userId, (String) data.get("name"));
            }
            // The whole HashMap goes in as a Serializable extra, alongside from=re.
            intent.putExtra("data", data);
            intent.putExtra("from", "re");
            result.startActivity(intent);
        }

    }

}
