/*
 * Opens the Index activity and then finishes the current YangShengDetail, so pressing back does
 * not return to this detail screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class DetailHomeClickListener2 implements View.OnClickListener
{
  final YangShengDetail activity;

  DetailHomeClickListener2(YangShengDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, Index.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
