/*
 * Loads a hospital's grouped data into the HdfHospitalDetail expandable list off the UI thread, in
 * one of two phases chosen by the first argument. The first phase fetches the group list from
 * detail.cacheManager and gives each new group one placeholder child showing detail.loadingText.
 * The second phase replaces the children of one group, found by position, with fetched entries.
 * keyword and position are set in doInBackground and read again in onPostExecute, so each instance
 * serves a single execute. detail.groups and detail.children stay parallel: children at index i
 * belongs to group i.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class HdfDetailLoadTask extends AsyncTask {
    String keyword;
    /**
     * Index into both detail.groups and detail.children for a "second" load, parsed from the
     * second argument.
     */
    int position;
    final HdfHospitalDetail detail;

    protected Object doInBackground(Object aobj[]) {
        return loadData((String[]) aobj);
    }

    protected void onPostExecute(Object obj) {
        showResult((ArrayList) obj);
    }

    HdfDetailLoadTask(HdfHospitalDetail hdfhospitaldetail) {
        detail = hdfhospitaldetail;
    }

    // "first" loads the groups, "second" loads the children of the group at the given position
    protected ArrayList loadData(String as[]) {
        // An empty argument array or an empty keyword returns null, which showResult ignores.
        if (as.length != 0 && !"".equals(as[0])) {
            keyword = as[0];
            if ("first".equals(keyword))
                return detail.cacheManager.getCities(detail.hospitalData.get("id").toString());
            if ("second".equals(keyword)) {
                // A "second" call needs as[1] to be a decimal index; a missing or non-numeric
                // value throws here.
                position = Integer.parseInt(as[1]);
                Log.i("HdfHospitalDetail", (new StringBuilder()).append(position).toString());
                // The hospital id and the group's "name" entry together select which children to
                // fetch.
                return detail.cacheManager.getGroupChildren(detail.hospitalData.get("id").toString(), (String) ((HashMap) detail.groups.get(position)).get("name"));
            }
        }
        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void showResult(ArrayList arraylist) {
        super.onPostExecute(arraylist);
        // A null or empty result changes nothing, so any placeholder child stays in place.
        if (arraylist != null && arraylist.size() != 0) {
            if ("first".equals(keyword)) {
                detail.groups.addAll(arraylist);
                int k = arraylist.size();
                // Each new group starts with a single placeholder child
                for (int i = 0; i < k; i++) {
                    HashMap hashmap = new HashMap();
                    ArrayList arraylist1 = new ArrayList();
                    hashmap.put("name", detail.loadingText);
                    arraylist1.add(hashmap);
                    detail.children.add(arraylist1);
                }

                detail.expandableAdapter.notifyDataSetChanged();
                // The list is made visible only once the first groups have arrived.
                detail.expandableList.setVisibility(View.VISIBLE);
                return;
            }
            // Clearing first drops the placeholder child, so the group ends up holding only
            // fetched entries.
            if ("second".equals(keyword)) {
                ((ArrayList) detail.children.get(position)).clear();
                ((ArrayList)detail.children.get(position)).addAll(arraylist);
                detail.expandableAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
