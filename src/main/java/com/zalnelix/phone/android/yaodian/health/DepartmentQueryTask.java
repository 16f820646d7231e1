/*
 * Loads a two-level department tree for DoctorSearchActivity off the UI thread. "first" fetches
 * top-level groups into thirdGroups and gives each a one-item placeholder child list in
 * thirdChildren. "second" with a group index replaces that group's children with the fetched
 * departments. type and index are set in the background step and read again in onPostExecute, so
 * each instance serves one execute call.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class DepartmentQueryTask extends AsyncTask
{
  String type;
  int index;
  final DoctorSearchActivity activity;

  DepartmentQueryTask(DoctorSearchActivity activity)
  {
    this.activity = activity;
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  protected ArrayList queryDepartments(String[] params)
  {
    // An empty params array or an empty first argument returns null, which the result step treats
    // as no data.
    if ((params.length == 0) || ("".equals(params[0])))
    {
      return null;
    }
    this.type = params[0];
    if ("first".equals(this.type)) {
      return this.activity.hospitalStore.getDepartmentFirstLevel();
    }
    if ("second".equals(this.type)) {
      // params[1] must parse as an int that indexes an existing thirdGroups entry; that entry's
      // "name" is the key for the second-level lookup.
      this.index = Integer.parseInt(params[1]);
      Log.i("HospitalIndex", String.valueOf(this.index));
      return this.activity.hospitalStore.getDepartmentSecondLevel((String)((HashMap)this.activity.thirdGroups.get(this.index)).get("name"));
    }
    return null;
  }

  protected void showDepartments(ArrayList list)
  {
    super.onPostExecute(list);

    this.activity.loadingLayout.setVisibility(View.GONE);
    // With no rows, the search container shows only while thirdChildren is still empty, that is,
    // before any first-level load has added groups.
    if ((list == null) || (list.size() == 0)) {
      if (this.activity.thirdChildren.size() == 0) {
        this.activity.searchContainer.setVisibility(View.VISIBLE);
      } else {
        this.activity.searchContainer.setVisibility(View.GONE);
      }

      return;
    }
    this.activity.searchContainer.setVisibility(View.GONE);

    if ("first".equals(this.type)) {
      this.activity.thirdGroups.addAll(list);

      int count = list.size();

      // Each new group gets one placeholder child holding loadingText; a later "second" query at
      // that index clears and replaces it.
      for (int i = 0; i < count; i++) {
        HashMap m = new HashMap();
        ArrayList children = new ArrayList();
        m.put("name", this.activity.loadingText);
        children.add(m);
        this.activity.thirdChildren.add(children);
      }

      this.activity.thirdAdapter.notifyDataSetChanged();
      this.activity.firstList.setVisibility(View.VISIBLE);
    }
    else if ("second".equals(this.type))
    {
      ((ArrayList)this.activity.thirdChildren.get(this.index)).clear();

      ((ArrayList)this.activity.thirdChildren.get(this.index)).addAll(list);

      this.activity.thirdAdapter.notifyDataSetChanged();
    }
  }

  protected void onPostExecute(Object o)
  {
    showDepartments((ArrayList)o);
  }

  protected Object doInBackground(Object[] objects)
  {
    return queryDepartments((String[])objects);
  }
}
