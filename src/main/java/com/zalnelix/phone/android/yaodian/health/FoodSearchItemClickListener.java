/*
 * Handles taps on the food result list. A position whose item is null starts loading the next
 * page. A data row opens YangShengDetail with that row's map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

class FoodSearchItemClickListener implements AdapterView.OnItemClickListener {
    final YangShengSearchFoodResult result;
    private final ProgressBar progressBar;

    FoodSearchItemClickListener(YangShengSearchFoodResult result, ProgressBar p) {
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
            // A new page load starts only while the progress bar is hidden.
            if (progressBar.getVisibility() != View.VISIBLE) {
                new FoodSearchLoadTask(result).execute();

            }
        } else {
            // Prints the row's fields to standard output; this has no effect on the navigation
            // below.
            System.out.println(data.get("id") + "" + data.get("title") + data.get("type") + data.get("type1") + data.get("imgurl") + data.get("content"));
            Intent intent = new Intent(result, YangShengDetail.class);
            // The row map is changed in place before it is sent, so the adapter's item also
            // carries flag=food afterwards.
            data.put("flag", "food");
            // The whole HashMap goes in as a Serializable extra, alongside from=re.
            intent.putExtra("data", data);
            intent.putExtra("from", "re");
            result.startActivity(intent);
        }

    }

}
