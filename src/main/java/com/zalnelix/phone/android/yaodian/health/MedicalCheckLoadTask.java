/*
 * Loads the first page of one MedicalCheck category off the UI thread and appends it to a list on
 * the screen. The first parameter picks the category: "tj", "hy" or "yy", each queried through
 * dbHelper.queryItems from offset 0. onPreExecute shows the loading layout and hides the bottom
 * bar. onPostExecute hides the loading layout again and shows the bottom bar only when nothing
 * came back.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class MedicalCheckLoadTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
    MedicalCheckLoadTask(MedicalCheck medicalcheck) {
        this.owner = medicalcheck;
    }

    final MedicalCheck owner;
    /**
     * Saved during the background call so the result step knows which list to fill.
     */
    String type;

    protected ArrayList<HashMap<String, String>> loadData(String params[]) {
        // An empty parameter array, an empty first value or an unknown category yields null, which
        // shows the bottom bar.
        if (params.length == 0 || "".equals(params[0])) {
            return null;
        }

        type = params[0];
        //调体检模块查询数据
        if ("tj".equals(type)) {
            return owner.dbHelper.queryItems("tj", "exam_item", 0);
        }
        //调化验模块查询数据
        else if ("hy".equals(type)) {
            return owner.dbHelper.queryItems("hy", "assay_item", 0);
        }
        //调影像模块查询数据
        else if ("yy".equals(type)) {
            return owner.dbHelper.queryItems("yy", "exam_mean", 0);
        }
        return null;
    }

    protected void showResult(ArrayList<HashMap<String, String>> items) {
        super.onPostExecute(items);
        owner.contentLayout.setVisibility(View.GONE);

        // The loading layout is already hidden here, so an empty result leaves only the bottom bar
        // visible.
        if (items == null || items.size() == 0) {
            owner.bottomBar.setVisibility(View.VISIBLE);
            return;
        }

        owner.bottomBar.setVisibility(View.GONE);
        //体检显示
        if ("tj".equals(type)) {
            owner.examItems.addAll(items);
            owner.examAdapter.notifyDataSetChanged();
            owner.examList.setVisibility(View.VISIBLE);
        }
        //化验检查显示
        else if ("hy".equals(type)) {
            owner.meanItems.addAll(items);
            owner.meanAdapter.notifyDataSetChanged();
            owner.meanList.setVisibility(View.VISIBLE);
        } else if ("yy".equals(type)) {
            owner.assayItems.addAll(items);
            owner.assayAdapter.notifyDataSetChanged();
            owner.assayList.setVisibility(View.VISIBLE);
        }
    }

    protected void onPreExecute()  {
        super.onPreExecute();
        owner.contentLayout.setVisibility(View.VISIBLE);
        if (owner.bottomBar.getVisibility() == View.VISIBLE) {
            owner.bottomBar.setVisibility(View.GONE);
        }
    }

    protected ArrayList<HashMap<String, String>> doInBackground(String[] params) {
        return loadData(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        showResult(result);
    }
}
