/*
 * Loads hospitals near the cached device location into DoctorSearchActivity's result list, one
 * page per run. Before the query it sets clearButton's text to the locality, or to the
 * sub-locality when the admin area is one of four named ones. It also shows the loading footer
 * when results already exist. The query passes the current resultItems size as the offset and
 * "city" as the kind, so each run continues after the rows already shown.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.CacheManager;

import java.util.ArrayList;

public class LocationCityTask extends AsyncTask
{
  final DoctorSearchActivity activity;

  public LocationCityTask(DoctorSearchActivity activity)
  {
    this.activity = activity;
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
    // with no cached location the label stays as it is, and the query below yields nothing
    if (CacheManager.locationAddress != null) {
    // municipalities are shown by district instead of city
    if ((!CacheManager.locationAddress.getAdminArea().equals("北京市")) && 
      (!CacheManager.locationAddress.getAdminArea().equals("上海市")) && 
      (!CacheManager.locationAddress.getAdminArea().equals("天津市")) && 
      (!CacheManager.locationAddress.getAdminArea().equals("重庆市")))
    {
      this.activity.clearButton.setText(CacheManager.locationAddress.getLocality());
    }
    else this.activity.clearButton.setText(CacheManager.locationAddress.getSubLocality());
    }
    // The footer is shown only when rows are already listed, that is, for a follow-up page.
    if (this.activity.resultItems.size() != 0)
      this.activity.showLoadingFooter();
  }

  protected ArrayList queryLocationCities(Void[] aVoid)
  {
    if (CacheManager.locationAddress == null) return null;
    if ((!CacheManager.locationAddress.getAdminArea().equals("北京市")) && 
      (!CacheManager.locationAddress.getAdminArea().equals("上海市")) && 
      (!CacheManager.locationAddress.getAdminArea().equals("天津市")) && 
      (!CacheManager.locationAddress.getAdminArea().equals("重庆市")))
    {
      // The offset is the number of rows already held; e.g. with 20 rows shown, the next query
      // starts at 20.
      return this.activity.hospitalStore.getHospitals(CacheManager.locationAddress.getLocality(), this.activity.resultItems.size(), "city");
    }

    return this.activity.hospitalStore.getHospitals(CacheManager.locationAddress.getSubLocality(), this.activity.resultItems.size(), "city");
  }

  protected void showLocationCities(ArrayList list)
  {
    this.activity.hideLoadingFooter();

    this.activity.loadingLayout.setVisibility(View.GONE);

    // Both paths hide searchContainer. Rows are appended only when the page is non-empty, so an
    // empty follow-up page leaves the list unchanged.
    if (((list == null) || (list.size() == 0)) && 
      (this.activity.resultItems.size() == 0)) {
      this.activity.searchContainer.setVisibility(View.GONE);
      return;
    }
    this.activity.searchContainer.setVisibility(View.GONE);

    if ((list != null) && (list.size() != 0)) {
      this.activity.resultItems.addAll(list);

      this.activity.resultAdapter.notifyDataSetChanged();
    }
  }

  protected void onPostExecute(Object o)
  {
    showLocationCities((ArrayList)o);
  }

  protected Object doInBackground(Object[] objects)
  {
    return queryLocationCities((Void[])objects);
  }
}
