/*
 * Loads PhysicalTest category data in two stages and merges it into the activity's shared lists.
 * The arguments are a stage and a category: stage first fetches the top-level groups for food, hea
 * or med, and any other stage fetches the children of the group at test.pageIndex. After the first
 * stage each food or med group gets a one-row placeholder child holding loadingText, the marker
 * PhysicalTestGroupClickListener2 looks for in secondChildData; a later child load replaces that
 * placeholder.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class PhysicalTestDataTask extends AsyncTask {
    final PhysicalTest test;
    /**
     * stage and category are set in loadInBackground from the execute arguments and read again in
     * applyResult to route the result.
     */
    String stage;
    String category;

    PhysicalTestDataTask(PhysicalTest physicaltest1) {
        test = physicaltest1;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return loadInBackground(java.util.Arrays.copyOf(aobj, aobj.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        applyResult((ArrayList)obj);
    }

    protected ArrayList loadInBackground(String as[]) {
        // No arguments or an empty stage yields null, which applyResult handles like an empty
        // result.
        if (as.length == 0 || "".equals(as[0]))
            return null;
        stage = as[0];
        category = as[1];
        if ("first".equals(stage)) {
            AppLog.trace((new StringBuilder("doInbackground ")).append(category).append(stage).toString());
            return test.dataManager.queryCategories(category);
        }
        // Child queries use the name of the group at pageIndex, so pageIndex must point at the
        // tapped group and keep that value until applyResult reads it again.
        if ("food".equals(category))
            return test.dataManager.queryChildren(category, (String)((HashMap)test.firstGroupData.get(test.pageIndex)).get("name"));
        // Any other category, hea included, returns null for a child query.
        if ("med".equals(category))
            return test.dataManager.queryChildren(category, (String)((HashMap)test.secondGroupData.get(test.pageIndex)).get("name"));
        else
            return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading view appears only while the list for the current tab is empty: categoryKeys
        // 0, 1 and 2 pair with firstGroupData, flatData and secondGroupData.
        if (test.currentType.equals(test.categoryKeys[0]) && test.firstGroupData.size() == 0) {
            test.loadingLayout.setVisibility(View.VISIBLE);
        }
        if (test.currentType.equals(test.categoryKeys[1]) && test.flatData.size() == 0) {
            test.loadingLayout.setVisibility(View.VISIBLE);
        }
        if (test.currentType.equals(test.categoryKeys[2]) && test.secondGroupData.size() == 0) {
            test.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void applyResult(ArrayList arraylist) {
        super.onPostExecute(arraylist);
        test.loadingLayout.setVisibility(View.GONE);
        // A non-empty result hides contentLayout, which the empty branch below shows when a
        // category has nothing to display.
        if (arraylist != null && arraylist.size() != 0) {
            test.contentLayout.setVisibility(View.GONE);
            if ("first".equals(stage)) {
                if ("food".equals(category)) {
                    test.firstGroupData.addAll(arraylist);
                    test.firstGroupAdapter.notifyDataSetChanged();
                    test.firstExpandableList.setVisibility(View.VISIBLE);
                    // One placeholder child list per new group keeps firstChildData the same
                    // length as firstGroupData, e.g. 3 groups added give 3 lists of one
                    // loadingText row each.
                    int i = arraylist.size();
                    for (int j = 0; j < i; j++) {
                        HashMap hashmap = new HashMap();
                        ArrayList arraylist1 = new ArrayList();
                        hashmap.put("name", test.loadingText);
                        arraylist1.add(hashmap);
                        test.firstChildData.add(arraylist1);
                    }

                } else if ("hea".equals(category)) {
                    test.flatData.addAll(arraylist);
                    test.flatAdapter.notifyDataSetChanged();
                    test.flatListView.setVisibility(View.VISIBLE);
                } else if ("med".equals(category)) {
                    test.secondGroupData.addAll(arraylist);
                    test.secondGroupAdapter.notifyDataSetChanged();
                    test.secondExpandableList.setVisibility(View.VISIBLE);
                    int k = arraylist.size();
                    for (int l = 0; l < k; l++) {
                        HashMap hashmap1 = new HashMap();
                        ArrayList arraylist2 = new ArrayList();
                        hashmap1.put("name", test.loadingText);
                        arraylist2.add(hashmap1);
                        test.secondChildData.add(arraylist2);
                    }

                }
            } else if ("food".equals(category)) {
                ((ArrayList)test.firstChildData.get(test.pageIndex)).clear();
                ((ArrayList)test.firstChildData.get(test.pageIndex)).addAll(arraylist);
                // The placeholder row at pageIndex has been swapped for the fetched rows before
                // the adapter is notified.
                test.firstGroupAdapter.notifyDataSetChanged();
            } else if ("med".equals(category)) {
                ((ArrayList)test.secondChildData.get(test.pageIndex)).clear();
                ((ArrayList)test.secondChildData.get(test.pageIndex)).addAll(arraylist);
                test.secondGroupAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty or null result shows contentLayout only when that category's list holds
            // nothing yet, so a failed child load leaves the groups in view.
            if ("food".equals(category) && test.firstGroupData.size() == 0) {
                test.contentLayout.setVisibility(View.VISIBLE);
            }
            if ("hea".equals(category) && test.flatData.size() == 0) {
                test.contentLayout.setVisibility(View.VISIBLE);
            }
            if ("med".equals(category) && test.secondGroupData.size() == 0) {
                test.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
