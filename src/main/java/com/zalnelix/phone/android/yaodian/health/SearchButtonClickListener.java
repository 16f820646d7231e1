/*
 * Runs a MedicalCheck search from the text box. A non-empty trimmed keyword is saved through
 * hintProvider and added to the suggestion adapter if not already there. It is then sent with
 * currentType to MedicalCheckSearch as the "name" and "tab" extras.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class SearchButtonClickListener implements OnClickListener {
    SearchButtonClickListener(MedicalCheck checkActivity, ArrayAdapter<String> arrayadapter) {
        this.host = checkActivity;
        this.adapter = arrayadapter;
    }

    final MedicalCheck host;
    private final ArrayAdapter<String> adapter;

    public void onClick(View view) {
        String keyword = host.searchInput.getText().toString().trim();
        if (StringUtil.isNotEmpty(keyword)) {
            // hintProvider is created on first use and kept on the host for later clicks.
            if (host.hintProvider == null) {
                host.hintProvider = CouponKeywordDao.getInstance(host);
            }
            host.hintProvider.saveKeyword("0", keyword);
            boolean noRepeat = true;
            int i = 0;
            int count = adapter.getCount();
            // Scans the adapter for an exact, case-sensitive match, so a keyword appears only once
            // among the suggestions.
            do {
                if (i >= count) {
                    break;
                }
                if (keyword.equals(adapter.getItem(i))) {
                    noRepeat = false;
                    // break out of the 'do' loop
                    break;
                }
                i++;
            } while (true);
            if (noRepeat) {
                adapter.add(keyword);
            }
            HashMap<String, String> filter = new HashMap<String, String>();
            Intent intent = new Intent(host, MedicalCheckSearch.class);
            intent.putExtra("tab", host.currentType);
            intent.putExtra("name", keyword);
            host.startActivity(intent);
        } else {
            // With a blank box no search starts; focus just returns to the input.
            host.searchInput.requestFocus();
        }
    }
}
