/*
 * Opens SearchResult with the detail's zz_name as keyword and pull_flag "bzzc".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

/**
 * 查看病症汇总的监听器
 * <按症状自查DETAIL页面使用的>
 */
class SearchBzzcClickListener
  implements View.OnClickListener
{
  
  final SymptomDetail detail;
  
  SearchBzzcClickListener(SymptomDetail detail)
  {
    this.detail = detail;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(detail, SearchResult.class);
    // A missing zz_name puts a null keyword extra.
    intent.putExtra("keyword", (String)detail.detailData.get("zz_name"));
    intent.putExtra("pull_flag", "bzzc");
    detail.startActivity(intent);
  }
}
