/*
 * Handles a tap on a list row by taking the AlarmInfo stored under the key alarmInfo in that row's
 * map and handing it to the owner's alarm dialog.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.reservation.model.AlarmInfo;

import java.util.HashMap;

class AlarmItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ResAlarmIndex owner;

    AlarmItemClickListener(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each adapter row is a HashMap; a row without the alarmInfo key yields null, the same
        // value the add button passes to showAlarmDialog.
        HashMap item = (HashMap) parent.getItemAtPosition(position);
        AlarmInfo alarmInfo = (AlarmInfo) item.get("alarmInfo");
        owner.showAlarmDialog(owner, alarmInfo);
    }
}
