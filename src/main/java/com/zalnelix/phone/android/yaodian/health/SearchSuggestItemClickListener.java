package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class SearchSuggestItemClickListener implements
        AdapterView.OnItemClickListener {
    final YangSheng activity;
    private final ImageView searchButton;

    SearchSuggestItemClickListener(YangSheng paramYangSheng,
            ImageView paramImageView) {
        this.activity = paramYangSheng;
        this.searchButton = paramImageView;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
            int paramInt, long paramLong) {
        this.activity.searchBox.setText((String) paramAdapterView.getItemAtPosition(paramInt));
        this.searchButton.performClick();
    }
}
