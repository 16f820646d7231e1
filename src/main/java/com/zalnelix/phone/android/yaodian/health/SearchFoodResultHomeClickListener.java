/*
 * Home button handler for the food search result screen. It starts the Index activity and finishes
 * the current YangShengSearchFoodResult, so that screen leaves the back stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class SearchFoodResultHomeClickListener implements View.OnClickListener
{
  final YangShengSearchFoodResult activity;

  SearchFoodResultHomeClickListener(YangShengSearchFoodResult searchResult)
  {
    this.activity = searchResult;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, Index.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
