package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class DetailHomeClickListener2 implements View.OnClickListener
{
  final YangShengDetail activity;

  DetailHomeClickListener2(YangShengDetail paramYangShengDetail)
  {
    this.activity = paramYangShengDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, Index.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
