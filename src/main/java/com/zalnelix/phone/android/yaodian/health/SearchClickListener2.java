/*
 * Runs a first-aid keyword search on tap. A non-empty trimmed keyword is sent as an analytics
 * event, saved through a lazily created CouponKeywordDao, added once to the drop-down history and
 * passed to SearchResult as the keyword extra. It also sets search state on FirstAid, clears its
 * items and starts MedicinalSearchTask. An empty box only gets focus back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class SearchClickListener2 implements View.OnClickListener {
    private final AutoCompleteTextView searchText;
    private final ArrayAdapter historyAdapter;
    final FirstAid firstAid;
    SearchClickListener2(final FirstAid aid, final AutoCompleteTextView searchText, final ArrayAdapter historyAdapter) {
        firstAid = aid;
        this.searchText = searchText;
        this.historyAdapter = historyAdapter;
    }
    
    @Override
    public void onClick(final View view) {
        final String trim = this.searchText.getText().toString().trim();
        if (StringUtil.isNotEmpty(trim)) {
            // symptomProvider is created on the first search and reused afterwards.
            if (this.firstAid.symptomProvider == null) {
                this.firstAid.symptomProvider = CouponKeywordDao.getInstance(this.firstAid.activity);
            }
            EventHook.getInstance(this.firstAid.activity).sendEventMsg("\u6025\u6551\u77e5\u8bc6-\u641c\u7d22\u5173\u952e\u5b57\u8bb0\u5f55", this.firstAid.userId, trim);
            this.firstAid.symptomProvider.saveKeyword("0", trim);
            // add the keyword to the suggestion history unless it is already there
            boolean found = false;
            // The scan compares with equals, so "burn" and "Burn" are both added.
            for (int i = 0; i < this.historyAdapter.getCount(); ++i) {
                if (trim.equals(this.historyAdapter.getItem(i))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                this.historyAdapter.add(trim);
            }
            final Intent intent = new Intent(this.firstAid.activity, SearchResult.class);
            intent.putExtra("keyword", trim);
            intent.putExtra("type", "search");
            intent.putExtra("jijiu", 1);
            this.firstAid.startActivity(intent);
            this.firstAid.keyword = trim;
            // Here fallbackTitle is the literal "search", whereas the child-row path uses the
            // child name.
            this.firstAid.fallbackTitle = "search";
            this.firstAid.openMode = 1;
            this.firstAid.items.clear();
            new MedicinalSearchTask(this.firstAid).execute(new Void[0]);
            System.out.println("tag3..............");
        }
        else {
            // Focusing the empty box lets the user type a keyword straight away.
            this.searchText.requestFocus();
        }
    }
}
