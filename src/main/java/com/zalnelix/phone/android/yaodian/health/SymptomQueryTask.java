/*
 * Loads the symptom screen's category lists in the background and merges them into Symptom. The
 * first string argument picks the query. A first_ type fetches top-level groups for de, part,
 * common or pinyin, and a second_ type with a group index fetches that group's children.
 * applyItems then appends groups with one placeholder child each, or swaps a group's placeholder
 * for its real children, and notifies the adapter. queryType and position are set in
 * doInBackground and read in onPostExecute.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 异步查询按类别分类的结果
 */
class SymptomQueryTask
  extends AsyncTask
{
  /**
   * Group index from the second argument of a second_ query. applyItems uses it to pick the child
   * list to refill.
   */
  int position;
  /**
   * The first argument, which applyItems uses to pick the list to fill.
   */
  String queryType;
  final Symptom symptom;
  
  SymptomQueryTask(Symptom symptom)
  {
    this.symptom = symptom;
  }
  
  //查询分类数据
  protected ArrayList queryItems(String... params)
  {
    // No arguments, or an empty first one, returns null. A first_ type passes its bare category
    // type to fetchDrugCategories. A second_ type reads the group's name from the matching group
    // list and calls querySubCategories with that name, the type and offset 0.
    if ((params.length != 0) && (!"".equals(params[0]))) {
      queryType = params[0];
      if ("first_de".equals(queryType)) {
        return symptom.drugApi.fetchDrugCategories("de");
      }
      if ("second_de".equals(queryType)) {
        // params[1] must be a numeric index within deptGroups, or this throws. For example,
        // ("second_de", "2") loads the children of the third department group.
        position = Integer.parseInt(params[1]);
        return symptom.drugApi.querySubCategories((String)((HashMap)symptom.deptGroups.get(position)).get("name"), "de", 0);
      }
      if ("first_part".equals(queryType)) {
        return symptom.drugApi.fetchDrugCategories("part");
      }
      if ("second_part".equals(queryType)) {
        position = Integer.parseInt(params[1]);
        return symptom.drugApi.querySubCategories((String)((HashMap)symptom.bodyGroups.get(position)).get("name"), "part", 0);
      }
      if ("first_common".equals(queryType)) {
        return symptom.drugApi.fetchDrugCategories("common");
      }
      if ("second_common".equals(queryType)) {
        position = Integer.parseInt(params[1]);
        return symptom.drugApi.querySubCategories((String)((HashMap)symptom.commonGroups.get(position)).get("name"), "common", 0);
      }
      if ("first_pinyin".equals(queryType)) {
    	AppLog.trace("first_pinyin");
        return symptom.drugApi.fetchDrugCategories("pinyin");
      }
    }
    // An unknown type also yields null, which applyItems handles as an empty result.
    return null;
  }
  
  /**
   * 查询结果加入对应列表
   */
  protected void applyItems(ArrayList list)
  {
    // applyItems stands in for onPostExecute, so the superclass hook is called from here.
    super.onPostExecute(list);
    symptom.hintLayout.setVisibility(View.GONE);
    // An empty or null result shows the empty view only for first_ queries. A second_ query that
    // finds nothing leaves the group's placeholder child, so the next tap on that group queries
    // again.
    if ((list == null) || (list.size() == 0))
    {
      if ("first_de".equals(queryType)) {
        symptom.emptyView.setVisibility(View.VISIBLE);
      }
      if ("first_part".equals(queryType)) {
        symptom.emptyView.setVisibility(View.VISIBLE);
      }
      if ("first_common".equals(queryType)) {
        symptom.emptyView.setVisibility(View.VISIBLE);
      }
      if ("first_pinyin".equals(queryType)) {
        symptom.emptyView.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      symptom.emptyView.setVisibility(View.GONE);
      int itemsSize;
      if ("first_de".equals(queryType))
      {
        // Each new group gets its own child list holding one row named placeholderName. This makes
        // the group expandable and lets the group click listeners detect unloaded children.
        // deptGroups and deptChildLists stay index-aligned only because both grow by the same
        // count here.
        symptom.deptGroups.addAll(list);
        itemsSize = list.size();
        for (int i = 0; i < itemsSize; i++)
        {
          HashMap map = new HashMap();
          ArrayList childList = new ArrayList();
          
          map.put("name", symptom.placeholderName);
          childList.add(map);
          symptom.deptChildLists.add(childList);
        }
        symptom.deptAdapter.notifyDataSetChanged();
        symptom.deptContainer.setVisibility(View.VISIBLE);
      }
      else if ("second_de".equals(queryType))
      {
        ((ArrayList)symptom.deptChildLists.get(position)).clear();
        ((ArrayList)symptom.deptChildLists.get(position)).addAll(list);
        // The clear and addAll above replaced the placeholder in the existing list object at this
        // index. Notifying redraws the expanded group.
        symptom.deptAdapter.notifyDataSetChanged();
      }
      else
      {
        if ("first_part".equals(queryType))
        {
          // Same pattern as first_de, for body parts: groups appended, one placeholder child each,
          // then the container is shown.
          symptom.bodyGroups.addAll(list);
          itemsSize = list.size();
          for (int i = 0; i < itemsSize; i++)
          {
            HashMap map = new HashMap();
            ArrayList childList = new ArrayList();
            map.put("name", symptom.placeholderName);
            childList.add(map);
            symptom.bodyChildLists.add(childList);
          }
          
          symptom.bodyAdapter.notifyDataSetChanged();
          symptom.bodyContainer.setVisibility(View.VISIBLE);
          return;
        }
        if ("second_part".equals(queryType))
        {
          ((ArrayList)symptom.bodyChildLists.get(position)).clear();
          ((ArrayList)symptom.bodyChildLists.get(position)).addAll(list);
          // The body group's placeholder list was refilled in place.
          symptom.bodyAdapter.notifyDataSetChanged();
        }
        else
        {
          if ("first_common".equals(queryType))
          {
            // Same pattern for common diseases, keeping commonGroups and commonChildLists aligned.
            symptom.commonGroups.addAll(list);
            itemsSize = list.size();
            for (int i = 0; i < itemsSize; i++)
            {
              HashMap map = new HashMap();
              ArrayList childList = new ArrayList();
              map.put("name", symptom.placeholderName);
              childList.add(map);
              symptom.commonChildLists.add(childList);
            }
            symptom.commonAdapter.notifyDataSetChanged();
            symptom.commonContainer.setVisibility(View.VISIBLE);
          }
          else if ("second_common".equals(queryType))
          {
            ((ArrayList)symptom.commonChildLists.get(position)).clear();
            ((ArrayList)symptom.commonChildLists.get(position)).addAll(list);
            // The common group's child list was refilled in place.
            symptom.commonAdapter.notifyDataSetChanged();
          }
          else if ("first_pinyin".equals(queryType))
          {
            // The pinyin list is flat. Items are appended without placeholder children, and
            // queryItems has no second_pinyin query.
            symptom.pinyinItems.addAll(list);
            symptom.pinyinAdapter.notifyDataSetChanged();
            symptom.pinyinContainer.setVisibility(View.VISIBLE);
            AppLog.trace("first_pinyin");
          }
        }
      }
    }
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    if ("first_de".equals(queryType)) {
      symptom.hintLayout.setVisibility(View.VISIBLE);
    }
    if ("first_part".equals(queryType)) {
      symptom.hintLayout.setVisibility(View.VISIBLE);
    }
    if ("first_common".equals(queryType)) {
      symptom.hintLayout.setVisibility(View.VISIBLE);
    }
    if ("first_pinyin".equals(queryType)) {
      symptom.hintLayout.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  protected Object doInBackground(Object... params)
  {
    // params is the String array given to execute, for example {"second_de", "3"}.
    return queryItems((String[])params);
  }
  
  @Override
  protected void onPostExecute(Object list)
  {
    applyItems((ArrayList)list);
  }
}
