/*
 * Opens HospitalListResult for the first department in the detail's ks value, with pull_flag
 * "bzzc" and type "search", or shows a toast when that first entry is empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看医院
 * <按症状自查DETAIL页面使用的>
 */
class HospitalSearchClickListener2
  implements View.OnClickListener
{
  final SymptomDetail detail;
  
  HospitalSearchClickListener2(SymptomDetail detail)
  {
    this.detail = detail;
  }
  
  @Override
  public void onClick(View v)
  {
    Map data = new HashMap();
    data.put("type", "search");
    // ks is a comma-separated list, of which only the first entry is searched: "a,b" searches "a".
    // An empty ks yields an empty first entry and the toast. A missing ks key throws
    // NullPointerException.
    String[] ksAry = ((String)detail.detailData.get("ks")).split(",");
    String ks = "";
    if (ksAry != null) {
      ks = ksAry[0];
    }
    if ((ksAry == null) || ("".equals(ks))) {
      Toast.makeText(detail, "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u79d1\u5ba4", Toast.LENGTH_LONG).show();
    } else {
      data.put("name", ks);
      Intent intent = new Intent(detail, HospitalListResult.class);
      intent.putExtra("pull_flag", "bzzc");
      intent.putExtra("data", (HashMap)data);
      detail.startActivity(intent);
    }
  }
}
