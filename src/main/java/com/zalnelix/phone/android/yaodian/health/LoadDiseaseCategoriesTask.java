/*
 * Loads one level of the disease index in the background through DiseaseIndex.helper and merges
 * the result into the activity's groups and children lists. The first argument picks the level:
 * "first" fetches groups for the current firstName and secondName, and "second" fetches the
 * children of the group at the position given as the second argument. headerLayout is shown while
 * a load runs and hidden when it ends, even when nothing comes back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class LoadDiseaseCategoriesTask extends AsyncTask<String, Void, ArrayList> {
    /**
     * Position parsed from the second argument; it is set in the background step and read later by
     * showCategories on the main thread.
     */
    int groupPosition;
    /**
     * The level taken from the first argument, kept so that showCategories knows which list to
     * update.
     */
    String level;
    final DiseaseIndex diseaseIndex;

    LoadDiseaseCategoriesTask(final DiseaseIndex diseaseIndex) {
        this.diseaseIndex = diseaseIndex;
    }

    @Override
    protected ArrayList doInBackground(final String... array) {
        return this.loadCategories(array);
    }

    protected ArrayList loadCategories(final String... array) {
        // No arguments or an empty level yields null, which showCategories treats as nothing to
        // add.
        if (array.length == 0 || "".equals(array[0])) {
            return null;
        }
        this.level = array[0];
        if ("first".equals(this.level)) {
            return this.diseaseIndex.helper.searchFirstLevel(this.diseaseIndex.firstName, this.diseaseIndex.secondName);
        }
        if ("second".equals(this.level)) {
            // A non-numeric second argument throws NumberFormatException here.
            this.groupPosition = Integer.parseInt(array[1]);
            Log.i("DiseaseIndex", new StringBuilder(String.valueOf(this.groupPosition)).toString());
            return this.diseaseIndex.helper.searchSecondLevel(this.diseaseIndex.firstName, this.diseaseIndex.secondName, (String)((HashMap)this.diseaseIndex.groups.get(this.groupPosition)).get("name"));
        }
        return null;
    }

    @Override
    protected void onPostExecute(final ArrayList list) {
        this.showCategories(list);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.diseaseIndex.headerLayout.setVisibility(View.VISIBLE);
    }

    protected void showCategories(final ArrayList list) {
        super.onPostExecute(list);
        this.diseaseIndex.headerLayout.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            return;
        }
        if ("first".equals(this.level)) {
            this.diseaseIndex.groups.addAll(list);
            // every new group starts with a single loading placeholder child
            for (int size = list.size(), i = 0; i < size; ++i) {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                final ArrayList<HashMap<String, String>> list2 = new ArrayList<HashMap<String, String>>();
                hashMap.put("name", this.diseaseIndex.loadingText);
                list2.add(hashMap);
                this.diseaseIndex.children.add(list2);
            }
            this.diseaseIndex.adapter.notifyDataSetChanged();
            this.diseaseIndex.listView.setVisibility(View.VISIBLE);
        }
        else if ("second".equals(this.level)) {
            ((ArrayList)this.diseaseIndex.children.get(this.groupPosition)).clear();
            ((ArrayList)this.diseaseIndex.children.get(this.groupPosition)).addAll(list);
            this.diseaseIndex.adapter.notifyDataSetChanged();
        }
    }
}
