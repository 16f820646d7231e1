/*
 * Each tap flips the detail screen's info_summary layout between gone and visible. Any state other
 * than gone, including invisible, counts as shown and becomes gone.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 病症基本介绍的折叠
 * <按症状自查DETAIL页面使用的>
 */
class ToggleClickListener
  implements View.OnClickListener
{
  
  final SymptomDetail detail;
  
  ToggleClickListener(SymptomDetail detail)
  {
    this.detail = detail;
  }
  
  @Override
  public void onClick(View v)
  {
    LinearLayout summaryLayout = (LinearLayout)detail.findViewById(R.id.info_summary);
    
    if (summaryLayout.getVisibility() == View.GONE) {
      summaryLayout.setVisibility(View.VISIBLE);
    } else {
      summaryLayout.setVisibility(View.GONE);
    }
  }
}
