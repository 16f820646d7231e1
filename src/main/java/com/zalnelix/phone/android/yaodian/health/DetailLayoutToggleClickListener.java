package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

class DetailLayoutToggleClickListener implements View.OnClickListener
{
  final YangShengDetail activity;

  DetailLayoutToggleClickListener(YangShengDetail paramYangShengDetail)
  {
    this.activity = paramYangShengDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    LinearLayout localLinearLayout = (LinearLayout)this.activity.findViewById(2131230815);
    if (localLinearLayout.getVisibility() == View.GONE)
      localLinearLayout.setVisibility(View.VISIBLE);
    else
      localLinearLayout.setVisibility(View.GONE);
  }
}
