/*
 * Loads the child categories of one "zy" or "xy" group off the UI thread. It then either fills
 * that group of MedicalCare's expandable list or, when the first row carries a "list" entry,
 * collapses the group and opens MedicalCareList. Callers pass three strings: the category, the
 * group name, and the group position as decimal text. query stores these in the fields, and
 * showResult reads them later on the UI thread.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryChildLoadTask extends AsyncTask<String, Void, ArrayList> {
    String category = "";
    String name = "";
    int pageIndex = 0;
    final MedicalCare medicalCare;

    CategoryChildLoadTask(MedicalCare medicalCare) {
        this.medicalCare = medicalCare;
    }

    @Override
    protected ArrayList doInBackground(String[] params) {
        return query(params);
    }

    @Override
    protected void onPostExecute(ArrayList children) {
        showResult(children);
    }

    protected ArrayList query(String[] params) {
        this.category = params[0];
        // params[2] is the group index as text, so "3" becomes 3. A non-numeric value throws
        // NumberFormatException in the background thread.
        this.pageIndex = Integer.valueOf(params[2]).intValue();
        this.name = params[1];
        return this.medicalCare.dataHelper.getChildCategories(this.category, params[1]);
    }

    protected void showResult(ArrayList children) {
        super.onPostExecute(children);
        // A null or empty result leaves the group holding its loading placeholder, so the next tap
        // on the group starts another load.
        if ((children == null) || (children.size() == 0))
            return;
        Intent intent;
        if ("zy".equals(this.category)) {
            // A "list" entry means there is no further level: open the drug list directly
            if (((HashMap) children.get(0)).get("list") != null) {
                intent = new Intent(this.medicalCare, MedicalCareList.class);
                intent.putExtra("firstname", (String) ((HashMap) children.get(0)).get("list"));
                intent.putExtra("type", "zysecondno");
                intent.putExtra("secondname", this.name);
                // The group is collapsed before the drug list opens, so its placeholder row stays
                // hidden when the user returns.
                this.medicalCare.tcmList.collapseGroup(this.pageIndex);
                this.medicalCare.startActivity(intent);
            } else {
                // set replaces only this group's entry, so the placeholder list that other groups
                // share is left untouched.
                this.medicalCare.tcmChildren.set(this.pageIndex, children);
                this.medicalCare.tcmAdapter.notifyDataSetChanged();
            }
        } else if (((HashMap) children.get(0)).get("list") != null) {
            intent = new Intent(this.medicalCare, MedicalCareList.class);
            intent.putExtra("firstname", (String) ((HashMap) children.get(0)).get("list"));
            intent.putExtra("type", "xysecondno");
            intent.putExtra("secondname", this.name);
            this.medicalCare.westernList.collapseGroup(this.pageIndex);
            this.medicalCare.startActivity(intent);
        } else {
            this.medicalCare.westernChildren.set(this.pageIndex, children);
            this.medicalCare.westernAdapter.notifyDataSetChanged();
        }
    }
}
