/*
 * Loads one page of symptom search results in the background and appends it to
 * Symptom.resultItems. The query is chosen by the type key of Symptom.currentItem.
 * resultItems.size() is passed as the offset, so each run continues after the rows already shown,
 * and callers clear resultItems to start over. onPostExecute then sets the hint, empty view,
 * footer and hasMore flag.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 加载更多，异步任务
 */
class DetailLoadTask5
  extends AsyncTask
{
  
  final Symptom symptom;
  
  DetailLoadTask5(Symptom symptom)
  {
    this.symptom = symptom;
  }
  
  /*
   * 根据当前条目的type去检索数据，从已加载条数开始
   */
  protected ArrayList queryDetails(Void...p)
  {
    // "de" and "common" search second_name. "pinyin", "search" and "search_pic" search name.
    // "part" passes first_name and second_name instead of a type. For example, a "part" item with
    // 20 rows shown asks for first_name, second_name and offset 20. An unknown type returns null,
    // which applyDetails treats as no more rows. A missing type key throws NullPointerException.
    if (((String)symptom.currentItem.get("type")).equals("de")) {
     return symptom.listDrugApi.searchSymptoms((String)symptom.currentItem.get("second_name"), "de", symptom.resultItems.size());
    }
    if (((String)symptom.currentItem.get("type")).equals("pinyin")) {
      return symptom.listDrugApi.searchSymptoms((String)symptom.currentItem.get("name"), "pinyin", symptom.resultItems.size());
    }
    if (((String)symptom.currentItem.get("type")).equals("part")) {
      return symptom.listDrugApi.searchSymptoms((String)symptom.currentItem.get("first_name"), (String)symptom.currentItem.get("second_name"), symptom.resultItems.size());
    }
    if (((String)symptom.currentItem.get("type")).equals("common")) {
      return symptom.listDrugApi.searchSymptoms((String)symptom.currentItem.get("second_name"), "common", symptom.resultItems.size());
    }
    
    if (((String)symptom.currentItem.get("type")).equals("search")) {
      return symptom.listDrugApi.searchSymptoms((String)symptom.currentItem.get("name"), "search", symptom.resultItems.size());
    }
    if (((String)symptom.currentItem.get("type")).equals("search_pic")) {
      return symptom.listDrugApi.searchSymptoms((String)symptom.currentItem.get("name"), "search_pic", symptom.resultItems.size());
    }
    return null;
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    // An empty result list means a first page, which shows the full hint layout. Later pages show
    // the loading indicator instead.
    if (symptom.resultItems.size() == 0) {
      symptom.hintLayout.setVisibility(View.VISIBLE);
    } else {
      symptom.showLoading();
    }
  }
  
  /*
   * 正式加载 (非 Javadoc)
   * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
   */
  protected void applyDetails(ArrayList list)
  {
    symptom.hideLoading();
    symptom.setViewVisibility(symptom.hintLayout, View.GONE);
    // On no rows, the empty view appears only if nothing was loaded before, so an empty last page
    // keeps earlier rows on screen. hasMore false stops further paging.
    if ((list == null) || (list.size() == 0))
    {
      if (symptom.resultItems.size() == 0) {
        symptom.emptyView.setVisibility(View.VISIBLE);
      }
      symptom.footerLayout.setVisibility(View.GONE);
      symptom.hasMore = false;
    }
    else
    {
      symptom.emptyView.setVisibility(View.GONE);
      symptom.setViewVisibility(symptom.listLayout, View.VISIBLE);
      if ((list != null) && (list.size() != 0))
      {
        // Rows are appended, not replaced. The visible footer and hasMore true allow another page
        // to be requested.
        symptom.resultItems.addAll(list);
        symptom.resultAdapter.notifyDataSetChanged();
        symptom.footerLayout.setVisibility(View.VISIBLE);
        symptom.hasMore = true;
      }
      else
      {
        symptom.hasMore = false;
      }
    }
  }
  
  @Override
  protected Object doInBackground(Object... p)
  {
    // Callers execute with a Void array, so the cast holds. queryDetails ignores its argument.
    return queryDetails((Void[])p);
  }
  
  @Override
  protected void onPostExecute(Object list)
  {
    applyDetails((ArrayList)list);
  }
}
