/*
 * Opens Index and finishes the detail activity, so it is no longer on the back stack behind Index.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

/**
 * 返回首页，结束当前页面
 * <按症状自查DETAIL页面使用的>
 */
class HomeClickListener6
  implements View.OnClickListener
{
  
  final SymptomDetail detail;
  
  HomeClickListener6(SymptomDetail detail)
  {
    this.detail = detail;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(detail, Index.class);
    detail.startActivity(intent);
    detail.finish();
  }
}
