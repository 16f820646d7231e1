/*
 * Queries one page of rows for MedicalCareList through dbHelper, chosen by the screen's type, and
 * merges them into its lists on the UI thread. resultItems holds drug rows, and its size is the
 * offset for paged types; searchItems holds the category rows of "zy" and "xy". When a "zy"/"xy"
 * result carries a non-empty "list" payload, the screen switches to "nozy"/"noxy" mode, and from
 * then on paging goes through LoadMoreTask3.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class ListLoadTask2 extends AsyncTask<String, Void, ArrayList> {
    final MedicalCareList list;

    ListLoadTask2(MedicalCareList list) {
        this.list = list;
    }

    @Override
    protected ArrayList doInBackground(String[] params) {
        return queryList(params);
    }

    @Override
    protected void onPostExecute(ArrayList items) {
        showList(items);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With no rows yet, contentLayout is shown in place of the list. Once rows exist, paged
        // types show the loading footer instead, and "zy" and "xy" show nothing.
        if (this.list.resultItems.size() == 0)
            this.list.contentLayout.setVisibility(View.VISIBLE);
        else if ((!this.list.type.equals("zy")) && (!this.list.type.equals("xy")))
            this.list.showLoadingFooter();
    }

    protected ArrayList queryList(String[] params) {
        ArrayList result = null;
        // The last argument is the offset. "zy" and "xy" always start at 0, while the other types
        // resume after the rows already in resultItems, so 20 loaded rows ask for rows from index
        // 20. "zyfour"/"xyfour" also pass params[0], the tapped category name.
        if (this.list.type.equals("search"))
            result = this.list.dbHelper.query(this.list.type, this.list.firstName, this.list.secondName, "", this.list.resultItems.size());
        else if (this.list.type.equals("zy"))
            result = this.list.dbHelper.query(this.list.type, this.list.firstName, this.list.secondName, "", 0);
        else if (this.list.type.equals("xy"))
            result = this.list.dbHelper.query(this.list.type, this.list.firstName, this.list.secondName, "", 0);
        else if (this.list.type.equals("zb"))
            result = this.list.dbHelper.query(this.list.type, this.list.firstName, "", "", this.list.resultItems.size());
        else if (this.list.type.equals("zf"))
            result = this.list.dbHelper.query(this.list.type, this.list.firstName, "", "", this.list.resultItems.size());
        else if (this.list.type.equals("zyfour"))
            result = this.list.dbHelper.query(this.list.type, this.list.firstName, this.list.secondName, params[0], this.list.resultItems.size());
        else if (this.list.type.equals("xyfour"))
            result = this.list.dbHelper.query(this.list.type, this.list.firstName, this.list.secondName, params[0], this.list.resultItems.size());

        // A type not matched above, such as "nozy" or a "secondno" type, leaves result null, and
        // showList treats that as no rows.
        return result;
    }

    protected void showList(ArrayList items) {
        // The footer and contentLayout are hidden first, so both outcomes end the loading state.
        this.list.hideLoadingFooter();
        this.list.contentLayout.setVisibility(View.GONE);
        if ((items != null) && (items.size() != 0)) {
            this.list.bottomBar.setVisibility(View.GONE);
            this.list.setViewVisibility(this.list.contentLayout, View.GONE);
            this.list.setViewVisibility(this.list.listView, View.VISIBLE);
            // Setting firstLoad lets LoadMoreScrollListener8 start further pages. It is cleared
            // when a query returns nothing.
            this.list.firstLoad = true;
            if ((this.list.type.equals("zb")) || (this.list.type.equals("zf")) || (this.list.type.equals("search"))) {
                this.list.resultItems.addAll(items);
                this.list.listAdapter.notifyDataSetChanged();
            } else if ((this.list.type.equals("zy")) || (this.list.type.equals("xy"))) {
                HashMap first;
                // A non-empty "list" entry means the category has no further level
                if (((HashMap) items.get(0)).get("list") != null) {
                    first = (HashMap) items.get(0);
                    // A "list" value of "[]" is an empty payload, so the rows are shown as
                    // categories instead of switching mode.
                    if (!((String) first.get("list")).equals("[]")) {
                        // parseResults turns the JSON text into rows. The mode then becomes "nozy"
                        // or "noxy" and initListView builds a fresh adapter, so later footer taps
                        // page through LoadMoreTask3.
                        this.list.resultItems.addAll(this.list.parseResults((String) first.get("list")));
                        this.list.listAdapter = null;
                        if (this.list.type.equals("zy"))
                            this.list.type = "nozy";
                        else if (this.list.type.equals("xy"))
                            this.list.type = "noxy";
                        this.list.initListView(false);
                        this.list.listView.setAdapter(this.list.listAdapter);
                    } else {
                        this.list.searchItems.addAll(items);
                        this.list.listAdapter.notifyDataSetChanged();
                    }
                } else {
                    this.list.searchItems.addAll(items);
                    this.list.listAdapter.notifyDataSetChanged();
                }
            } else if ((this.list.type.equals("zyfour")) || (this.list.type.equals("xyfour"))) {
                // Drug rows for a tapped category are appended after any earlier pages in
                // resultItems.
                this.list.resultItems.addAll(items);
                this.list.listAdapter.notifyDataSetChanged();
            }
        } else {

            // bottomBar appears only when resultItems is empty, so an empty later page keeps the
            // rows already shown.
            if (this.list.resultItems.size() == 0)
                this.list.bottomBar.setVisibility(View.VISIBLE);
            this.list.firstLoad = false;
        }
    }
}
