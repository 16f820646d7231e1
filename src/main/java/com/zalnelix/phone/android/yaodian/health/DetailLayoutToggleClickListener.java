/*
 * Toggles a LinearLayout in the YangShengDetail activity between GONE and VISIBLE, looking it up
 * by a fixed resource id on every click.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

class DetailLayoutToggleClickListener implements View.OnClickListener
{
  final YangShengDetail activity;

  DetailLayoutToggleClickListener(YangShengDetail activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    LinearLayout layout = (LinearLayout)this.activity.findViewById(2131230815);
    // INVISIBLE counts as not GONE, so a layout in that state becomes GONE.
    if (layout.getVisibility() == View.GONE)
      layout.setVisibility(View.VISIBLE);
    else
      layout.setVisibility(View.GONE);
  }
}
