package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;
import java.util.Map;

class SymptomItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final SymptomDetail detail;
  
  SymptomItemClickListener2(SymptomDetail detail)
  {
    this.detail = detail;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	  AppLog.trace(":"+position);
    Map data = new HashMap();
    data.put("type", "search");
    // position indexes diseaseNames directly, so the list must show that array in the same
    // order. The result opens as a "search" query, which DetailLoadTask5 runs on the name key.
    data.put("name", detail.diseaseNames[position]);
    data.put("title_type", "\u76f8\u5173\u75c7\u72b6\uff1a");
    Intent intent = new Intent(detail, SymptomSearchResult.class);
    intent.putExtra("data", (HashMap)data);
    detail.startActivity(intent);
  }
}
