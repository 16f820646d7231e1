package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class SearchFoodResultHomeClickListener implements View.OnClickListener
{
  final YangShengSearchFoodResult activity;

  SearchFoodResultHomeClickListener(YangShengSearchFoodResult paramYangShengSearchResult)
  {
    this.activity = paramYangShengSearchResult;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, Index.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
