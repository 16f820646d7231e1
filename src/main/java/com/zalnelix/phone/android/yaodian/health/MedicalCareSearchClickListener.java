/*
 * Runs a keyword search from MedicalCare. A non-blank trimmed keyword is logged to AnalyticsAgent
 * and EventHook, saved through CouponKeywordDao, and added to the autocomplete adapter if it is
 * new. It is then passed to MedicalCareList as a "search" list together with currentType. A blank
 * input only moves focus back to the field.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class MedicalCareSearchClickListener implements View.OnClickListener {
    final MedicalCare medicalCare;
    private final ArrayAdapter keywordAdapter;
    private final AutoCompleteTextView searchInput;

    MedicalCareSearchClickListener(MedicalCare medicalCare, AutoCompleteTextView searchInput,
            ArrayAdapter keywordAdapter) {
        this.medicalCare = medicalCare;
        this.searchInput = searchInput;
        this.keywordAdapter = keywordAdapter;
    }

    @Override
    public void onClick(View view) {
        String keyWord = this.searchInput.getText().toString().trim();
        if (StringUtil.isNotEmpty(keyWord)) {
            AnalyticsAgent.onEvent(this.medicalCare, "SearchMedicalCare", keyWord, 1);
            // The keyword store is created on the first search and kept on MedicalCare for later
            // searches.
            if (this.medicalCare.drugDataSource == null) {
                this.medicalCare.drugDataSource = CouponKeywordDao.getInstance(this.medicalCare);
            }
            this.medicalCare.drugDataSource.saveKeyword("0", keyWord);
            // This is a linear scan of the adapter's items. Only an exact, case-sensitive match
            // counts as present, so "abc" and "ABC" are both kept.
            int size = this.keywordAdapter.getCount();
            boolean isExist = false;
            for (int i = 0; i < size; i++) {
                if (!keyWord.equals(this.keywordAdapter.getItem(i))) {
                    continue;
                }
                isExist = true;
                break;
            }
            // Offer the keyword in the suggestions from now on
            if (!isExist) {
                this.keywordAdapter.add(keyWord);
            }
            EventHook.getInstance(this.medicalCare).sendEventMsg((String) "医保药品-搜索关键字记录" + "", this.medicalCare.userId,
                    keyWord);
            Intent intent = new Intent(this.medicalCare, MedicalCareList.class);
            intent.putExtra("firstname", keyWord);
            // secondname carries currentType. ListItemClickListener forwards it as the detail type
            // for search results.
            intent.putExtra("secondname", this.medicalCare.currentType);
            intent.putExtra("type", "search");
            this.medicalCare.startActivity(intent);
        } else {
            this.searchInput.requestFocus();
        }
    }
}
