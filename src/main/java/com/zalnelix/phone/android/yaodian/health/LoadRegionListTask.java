/*
 * Background task that fills the city spinner on the UserAddressEdit screen. onPreExecute creates
 * the activity's progress dialog once and shows it. doInBackground calls fetchRegions with the
 * first parameter. onPostExecute replaces activity.cities with the regions and builds a spinner
 * adapter from their region_name values. When the screen was opened with action "edit", the
 * spinner selects the city that matches the intent's city extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class LoadRegionListTask extends AsyncTask
{
  final UserAddressEdit activity;

  LoadRegionListTask(UserAddressEdit activity)
  {
    this.activity = activity;
  }

  protected void showRegions(ArrayList regions)
  {
    super.onPostExecute(regions);
    // With no regions the dialog is dismissed here. On success this method does not dismiss it.
    if ((regions != null) && (regions.size() != 0))
    {
      this.activity.cities.clear();
      this.activity.cities.addAll(regions);
      ArrayList cityNames = new ArrayList();

      // i defaults to 0, so the first city is selected unless a match is found. With duplicate
      // names, the last match wins.
      int i = 0;
      for (int j = 0; j < this.activity.cities.size(); j++)
      {
        cityNames.add((String)((HashMap)this.activity.cities.get(j)).get("region_name"));
        // equals is called on the action extra itself, so the intent must carry an action extra.
        if (this.activity.getIntent().getStringExtra("action").equals("edit"))
        {
          AppLog.trace(this.activity.getIntent().getStringExtra("action") + this.activity.getIntent().getStringExtra("city"));
          if (((String)((HashMap)this.activity.cities.get(j)).get("region_name")).equals(this.activity.getIntent().getStringExtra("city")))
            i = j;
        }
      }
      ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, cityNames);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      this.activity.citySpinner.setAdapter(adapter);
      this.activity.citySpinner.setPrompt("请选择");
      this.activity.citySpinner.setSelection(i);
    }
    else
    {
      this.activity.dismissProgress();
    }
  }

  @Override
  protected void onPreExecute()
  {
    // The dialog is kept on the activity and reused across runs, and it is shown again only if it
    // is not already visible.
    if (this.activity.progressDialog == null)
    {
      this.activity.progressDialog = ProgressDialog.show(this.activity, null, "读取数据...");
      this.activity.progressDialog.setCancelable(true);
    }
    if (!this.activity.progressDialog.isShowing())
      this.activity.progressDialog.show();
    super.onPreExecute();
  }

  protected ArrayList loadRegions(String... params)
  {
    // Only params[0] is used, and it must be present.
    return this.activity.fetchRegions(params[0]);
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return loadRegions((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showRegions((ArrayList)result);
  }
}
