/*
 * Loads a two-level disease tree for DoctorSearchActivity off the UI thread, through secondGroups,
 * secondChildren and secondAdapter. "first" fetches top-level disease groups and gives each a
 * single placeholder child. "second" with an index replaces that group's children with the fetched
 * second level. type and index are stored in the background step and read back in the result step,
 * so one instance serves one execute call.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class HospitalQueryTask3 extends AsyncTask
{
  String type;
  int index;
  final DoctorSearchActivity activity;

  HospitalQueryTask3(DoctorSearchActivity activity)
  {
    this.activity = activity;
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  protected ArrayList queryHospitals(String[] params)
  {
    if ((params.length == 0) || ("".equals(params[0])))
    {
      return null;
    }
    this.type = params[0];
    if ("first".equals(this.type)) {
      return this.activity.hospitalStore.getDiseaseFirstLevel();
    }
    if ("second".equals(this.type)) {
      // params[1] must parse as an int that indexes an existing secondGroups entry; that group's
      // "name" selects the second-level list.
      this.index = Integer.parseInt(params[1]);
      Log.i("HospitalIndex", String.valueOf(this.index));
      return this.activity.hospitalStore.getDiseaseSecondLevel((String)((HashMap)this.activity.secondGroups.get(this.index)).get("name"));
    }
    return null;
  }

  protected void showHospitals(ArrayList list)
  {
    super.onPostExecute(list);

    this.activity.loadingLayout.setVisibility(View.GONE);
    // With no rows, the search container shows only while secondGroups is still empty; otherwise
    // the current tree stays and the container is hidden.
    if ((list == null) || (list.size() == 0)) {
      if (this.activity.secondGroups.size() == 0) {
        this.activity.searchContainer.setVisibility(View.VISIBLE);
      } else {
        this.activity.searchContainer.setVisibility(View.GONE);
      }

      return;
    }
    this.activity.searchContainer.setVisibility(View.GONE);

    if ("first".equals(this.type)) {
      this.activity.secondGroups.addAll(list);

      int count = list.size();

      // Each new group gets one placeholder child holding loadingText; a later "second" query at
      // that index replaces it.
      for (int i = 0; i < count; i++) {
        HashMap m = new HashMap();
        ArrayList children = new ArrayList();
        m.put("name", this.activity.loadingText);
        children.add(m);
        this.activity.secondChildren.add(children);
      }

      this.activity.secondAdapter.notifyDataSetChanged();
      this.activity.secondList.setVisibility(View.VISIBLE);
    }
    else if ("second".equals(this.type))
    {
      ((ArrayList)this.activity.secondChildren.get(this.index)).clear();

      ((ArrayList)this.activity.secondChildren.get(this.index)).addAll(list);

      this.activity.secondAdapter.notifyDataSetChanged();
    }
  }

  protected void onPostExecute(Object o)
  {
    showHospitals((ArrayList)o);
  }

  protected Object doInBackground(Object[] objects)
  {
    return queryHospitals((String[])objects);
  }
}
