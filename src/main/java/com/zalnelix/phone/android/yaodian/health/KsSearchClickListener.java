package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 科室点击，科室搜索结果界面
 * <按症状自查DETAIL页面使用的>
 */
class KsSearchClickListener
  implements View.OnClickListener
{
  
  final SymptomDetail detail;
  
  KsSearchClickListener(SymptomDetail detail)
  {
    this.detail = detail;
  }
  
  @Override
  public void onClick(View v)
  {
    Map data = new HashMap();
    data.put("type", "search");
    // detailData "ks" holds comma-separated values, and only the first is used: "a,b" searches "a". An
    // empty first value shows a toast instead. A missing key throws NullPointerException.
    String[] ksAry = ((String)detail.detailData.get("ks")).split(",");
    String ks = "";
    if (ksAry != null) {
      ks = ksAry[0];
    }
    if ((ksAry == null) || ("".equals(ks)))
    {
      Toast.makeText(detail, "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u79d1\u5ba4", Toast.LENGTH_LONG).show();
    }
    else
    {
      data.put("name", ks);
      Intent intent = new Intent(detail, KsSearchResult.class);
      // The cast to HashMap selects the Serializable overload of putExtra.
      intent.putExtra("data", (HashMap)data);
      AppLog.trace("" + ks);
      detail.startActivity(intent);
    }
  }
}
