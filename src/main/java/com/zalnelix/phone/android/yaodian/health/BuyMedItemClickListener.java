/*
 * Handles taps on the BuyMedSecond list: a row with data opens BuyMedDetail with that row's map as
 * the "data" extra, and a row without data starts another page load.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

/**
 * 列表点击监听器
 */
class BuyMedItemClickListener implements AdapterView.OnItemClickListener {
  final BuyMedSecond second;
  
  private final ProgressBar progressBar;
  
  BuyMedItemClickListener(BuyMedSecond second, ProgressBar progressBar) {
    this.second = second;
    this.progressBar = progressBar;
  }
  
  @SuppressWarnings("unchecked")
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
    if (item == null) {
      // A visible progress bar means a load is already running, so a second tap starts no
      // duplicate task.
      if (progressBar.getVisibility() != View.VISIBLE) {
        new BuyMedLoadTask(this.second).execute();
      }
    } else {
      Intent intent = new Intent(second, BuyMedDetail.class);
      intent.putExtra("data", item);
      second.startActivity(intent);
    }
  }
}
