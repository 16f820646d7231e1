/*
 * Loads the top-level entries for one category through dataHelper.loadKeywordCounts and appends
 * them to the matching MedicalCare collection. "zy" and "xy" get expandable groups; "zb" and "zf"
 * get flat lists. searchBar is visible while the task runs and hidden when it ends. resultLayout
 * is shown only when nothing came back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryLoadTask3 extends AsyncTask<String, Void, ArrayList> {
    String category;
    final MedicalCare medicalCare;

    public CategoryLoadTask3(MedicalCare medicalCare) {
        this.medicalCare = medicalCare;
    }

    @Override
    protected ArrayList doInBackground(String[] params) {
        return loadCategory(params);
    }

    @Override
    protected void onPostExecute(ArrayList categories) {
        showCategory(categories);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.medicalCare.searchBar.setVisibility(View.VISIBLE);
    }

    protected ArrayList loadCategory(String[] params) {
        this.category = params[0];
        return this.medicalCare.dataHelper.loadKeywordCounts(this.category);
    }

    protected void showCategory(ArrayList categories) {
        super.onPostExecute(categories);
        this.medicalCare.searchBar.setVisibility(View.GONE);
        // A null or empty result shows resultLayout and leaves every collection unchanged.
        if ((categories == null) || (categories.size() == 0)) {
            this.medicalCare.resultLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Each group starts with a single placeholder child until its children are loaded
        HashMap<String, String> loadMap = new HashMap<String, String>();
        // The single placeholder row has loadingText as its name. ZyGroupClickListener and
        // XyGroupClickListener compare against that name to decide whether a group still needs its
        // children fetched.
        ArrayList<HashMap<String, String>> loadList = new ArrayList<HashMap<String, String>>();
        loadMap.put("name", this.medicalCare.loadingText);
        loadList.add(loadMap);
        int categorySize = categories.size();
        this.medicalCare.resultLayout.setVisibility(View.GONE);

        // Any other category string adds nothing, but resultLayout has already been hidden above.
        if (this.category.equals("zy")) {
            this.medicalCare.tcmGroups.addAll(categories);
            for (int i = 0; i < categorySize; i++) {
                // The same loadList object is added once per group, so 5 categories give 5
                // references to one list. CategoryChildLoadTask swaps entries by index with set,
                // which keeps real children from being written into that shared list.
                this.medicalCare.tcmChildren.add(loadList);
            }
            this.medicalCare.tcmAdapter.notifyDataSetChanged();
        } else if (this.category.equals("xy")) {
            this.medicalCare.westernGroups.addAll(categories);
            for (int i = 0; i < categorySize; i++) {
                this.medicalCare.westernChildren.add(loadList);
            }
            this.medicalCare.westernAdapter.notifyDataSetChanged();
        } else if (this.category.equals("zb")) {
            // "zb" and "zf" get no children because their views are flat lists, opened by
            // ZbItemClickListener and ZfItemClickListener.
            this.medicalCare.localItems.addAll(categories);
            this.medicalCare.localAdapter.notifyDataSetChanged();
        }else if (this.category.equals("zf")) {
            this.medicalCare.paymentItems.addAll(categories);
            this.medicalCare.paymentAdapter.notifyDataSetChanged();
        }

    }
}
