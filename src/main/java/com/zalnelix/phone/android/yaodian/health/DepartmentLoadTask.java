/*
 * Loads department lists for KsIndex off the UI thread and writes them into the screen's
 * expandable list. The first parameter picks the level. "first" fetches top-level groups and gives
 * each one a placeholder child. "second" plus a group position fetches that group's children and
 * replaces its placeholder. Only the manager query runs in the background; all list and view
 * changes happen in onPostExecute.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class DepartmentLoadTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
    final KsIndex owner;
    /**
     * type and position are set in the background call and read on the UI thread afterwards,
     * carrying the request from one step to the other.
     */
    String type;
    int position;

    DepartmentLoadTask(KsIndex ksIndex) {
        this.owner = ksIndex;
    }

    protected ArrayList<HashMap<String, String>> loadDepartments(String[] params) {
        // An empty parameter array, an empty level or an unknown level returns null, which
        // showResult treats as nothing to show.
        if (params.length == 0 || "".equals(params[0])) {
            return null;
        }
        type = params[0];
        //通过科室类型调用不同的加载方法
        if ("first".equals(type)) {
            return owner.manager.searchFirstLevel(owner.firstName, owner.secondName);
        } else if ("second".equals(type)) {
            // params[1] must be a decimal index into expandableGroups;
            // DepartmentGroupClickListener passes the tapped group position.
            position = Integer.parseInt(params[1]);
            Log.i("KsIndex", (new StringBuilder(String.valueOf(position))).toString());
            return owner.manager.searchSecondLevel(owner.firstName, owner.secondName, (String) ((HashMap) owner.expandableGroups.get(position)).get("name"));
        } else {
            return null;
        }
    }

    protected void showResult(ArrayList<HashMap<String, String>> items) {
        super.onPostExecute(items);
        owner.loadingContainer.findViewById(R.id.loading).setVisibility(View.GONE);

        if (items == null || items.size() == 0) {
            return;
        }
        //显示一级科室
        if ("first".equals(type)) {
            // Setting expandableFlag here stops onPreExecute from showing the full loading view on
            // later group loads.
            owner.expandableFlag = true;
            owner.expandableGroups.addAll(items);
            int groupcount = items.size();
            // Example: three groups returned give three child lists, each holding one map whose
            // name is loadingText. This keeps child list i aligned with group i.
            for (int i = 0; i < groupcount; i++) {
                //二级科室加载提示
                HashMap<String, String> group = new HashMap<String, String>();
                ArrayList<HashMap<String, String>> children = new ArrayList<HashMap<String, String>>();
                group.put("name", owner.loadingText);
                children.add(group);

                owner.expandableChildren.add(children);
            }

            owner.expandableAdapter.notifyDataSetChanged();
            owner.expandableList.setVisibility(View.VISIBLE);
        }
        //显示二级科室
        else if ("second".equals(type)) {
            ((ArrayList) owner.expandableChildren.get(position)).clear();
            ((ArrayList) owner.expandableChildren.get(position)).addAll(items);
            owner.expandableAdapter.notifyDataSetChanged();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if (!owner.expandableFlag) {
            owner.loadingContainer.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
    }

    protected ArrayList<HashMap<String, String>> doInBackground(String[] params) {
        return loadDepartments(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
        showResult(result);
    }
}
