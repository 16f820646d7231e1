/*
 * Loads the province-to-city tree for DoctorSearchActivity off the UI thread into firstGroups and
 * firstChildren. "province" fetches the provinces and gives each a single placeholder child;
 * "city" with an index replaces that province's children with its fetched cities. type and index
 * are set in the background step and read in onPostExecute, so each instance handles one execute
 * call. After any non-empty result, thirdList is made visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class ProvinceCityQueryTask extends AsyncTask
{
  String type;
  int index;
  final DoctorSearchActivity activity;

  ProvinceCityQueryTask(DoctorSearchActivity activity)
  {
    this.activity = activity;
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  protected ArrayList queryRegions(String[] params)
  {
    if ((params.length == 0) || ("".equals(params[0])))
    {
      return null;
    }
    this.type = params[0];
    if ("province".equals(this.type))
      return this.activity.hospitalStore.getProvinces();
    if ("city".equals(this.type)) {
      // params[1] must parse as an int inside firstGroups; that province's "name" is the key
      // passed to getCities.
      this.index = Integer.parseInt(params[1]);
      Log.i("HospitalIndex", String.valueOf(this.index));
      return this.activity.hospitalStore.getCities((String)((HashMap)this.activity.firstGroups.get(this.index)).get("name"));
    }
    return null;
  }

  protected void showRegions(ArrayList list)
  {
    super.onPostExecute(list);

    this.activity.loadingLayout.setVisibility(View.GONE);
    // An empty or null result changes no lists; the search container shows only while no provinces
    // have been loaded.
    if ((list == null) || (list.size() == 0)) {
      if (this.activity.firstGroups.size() == 0) {
        this.activity.searchContainer.setVisibility(View.VISIBLE);
      } else {
        this.activity.searchContainer.setVisibility(View.GONE);
      }

      return;
    }
    this.activity.searchContainer.setVisibility(View.GONE);

    if ("province".equals(this.type)) {
      this.activity.firstGroups.addAll(list);

      int count = list.size();
      // Each province gets one placeholder child holding loadingText; a later "city" query at that
      // index replaces it.
      for (int i = 0; i < count; i++) {
        HashMap m = new HashMap();
        ArrayList children = new ArrayList();
        m.put("name", this.activity.loadingText);

        children.add(m);
        this.activity.firstChildren.add(children);
      }

      this.activity.firstAdapter.notifyDataSetChanged();
    } else if ("city".equals(this.type))
    {
      ((ArrayList)this.activity.firstChildren.get(this.index)).clear();

      ((ArrayList)this.activity.firstChildren.get(this.index)).addAll(list);

      this.activity.firstAdapter.notifyDataSetChanged();
    }

    // Reached after both the province branch and the city branch.
    this.activity.thirdList.setVisibility(View.VISIBLE);
  }

  protected void onPostExecute(Object o)
  {
    showRegions((ArrayList)o);
  }

  protected Object doInBackground(Object[] objects)
  {
    return queryRegions((String[])objects);
  }
}
