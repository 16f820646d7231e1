/*
 * Runs a keyword search from the purchase screen. A non-blank trimmed keyword is saved to the
 * keyword store, added to the suggestion adapter unless already listed, and passed in a map to
 * BuyMedSecond. A blank entry only puts focus back on the field.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

class BuyMedicineSearchClickListener implements View.OnClickListener {

    final BuyMedicine medicine;
    private final ArrayAdapter historyAdapter;

    BuyMedicineSearchClickListener(BuyMedicine medicine, ArrayAdapter historyAdapter) {
        this.medicine = medicine;
        this.historyAdapter = historyAdapter;
    }

    public void onClick(View v) {
        String keyword = medicine.searchInput.getText().toString().trim();
        if (StringUtil.isNotEmpty(keyword)) {
            // The keyword store is created on the first search and kept on the activity for later
            // ones.
            if (medicine.searchHistory == null) {
                medicine.searchHistory = CouponKeywordDao.getInstance(medicine);
            }
            medicine.searchHistory.saveKeyword("0", keyword);
            // The keyword is saved to the store on every search, but this scan with equals adds it
            // to the adapter once; searching the same word twice leaves one entry.
            boolean found = false;
            int count = historyAdapter.getCount();
            for (int i = 0; i < count; i++) {
                if (keyword.equals(historyAdapter.getItem(i))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                historyAdapter.add(keyword);
            }

            // HashMap is Serializable, so the map travels in the intent as a Serializable extra
            // under "data".
            HashMap item = new HashMap();
            item.put("type", "search");
            item.put("name", keyword);
            item.put("title_type", "搜索：");

            Intent intent = new Intent(medicine, BuyMedSecond.class);
            intent.putExtra("data", item);

            medicine.startActivity(intent);
        } else {
            medicine.searchInput.requestFocus();
        }
    }

}
