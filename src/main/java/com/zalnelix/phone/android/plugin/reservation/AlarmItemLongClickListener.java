/*
 * On a long press of a list row, takes the row's AlarmInfo and shows a delete confirmation. Only
 * the positive button acts, by handing the AlarmInfo to DeleteConfirmListener; the negative button
 * has no listener, so it only closes the dialog.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.reservation.model.AlarmInfo;

import java.util.HashMap;

class AlarmItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final ResAlarmIndex owner;

    AlarmItemLongClickListener(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        HashMap item = (HashMap) parent.getItemAtPosition(position);
        AlarmInfo alarmInfo = (AlarmInfo) item.get("alarmInfo");
        (new AlertDialog.Builder(owner)).setTitle("删除").setMessage("确定删除？").setPositiveButton("确定",
                new DeleteConfirmListener(this, alarmInfo)).setNegativeButton("取消", null).show();
        // Returning true consumes the long press.
        return true;
    }
}
