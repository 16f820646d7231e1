/*
 * Handles taps on the nearby-hospital list. A row with no item data, such as a footer, triggers
 * loading of the current tab when the progress bar is not visible. Any other row logs an event
 * with the user id and hospital name, then opens the hospital detail screen with that row's map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HospitalItemClickListener implements AdapterView.OnItemClickListener
  {
    final AroundHospital hospital;
    private final ProgressBar progressBar;

    HospitalItemClickListener(AroundHospital hospital, ProgressBar progressBar)
    {
      this.hospital = hospital;
      this.progressBar = progressBar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      HashMap itemData = (HashMap) parent.getItemAtPosition(position);
      if (itemData == null) {
        // Loading is triggered only while the bar is not visible, which avoids starting a second
        // load while one is running.
        if (progressBar.getVisibility() != View.VISIBLE) {
        hospital.loadCurrentTab();
        }
      } else {

        EventHook.getInstance(hospital).sendEventMsg("周边医院详细页名称记录", hospital.userId3, (String)itemData.get("name"));
        Intent intent = new Intent(hospital, HdfHospitalDetail.class);
        intent.putExtra("data", itemData);
        hospital.startActivity(intent);
      }
    }
  }
