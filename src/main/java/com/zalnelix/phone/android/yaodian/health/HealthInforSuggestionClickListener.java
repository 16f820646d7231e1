/*
 * Runs a search from a tapped suggestion by copying its text into the search box and then
 * simulating a click on the given image view, whose own click listener then acts on the new text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class HealthInforSuggestionClickListener implements AdapterView.OnItemClickListener {
    final HealthInfor infor;
    private final ImageView view;

    HealthInforSuggestionClickListener(HealthInfor healthinfor, ImageView imageview) {
        infor = healthinfor;
        view = imageview;
    }

    public void onItemClick(AdapterView adapterview, View view1, int i, long l) {
        infor.searchInput.setText((String) adapterview.getItemAtPosition(i));
        view.performClick();
    }
}
