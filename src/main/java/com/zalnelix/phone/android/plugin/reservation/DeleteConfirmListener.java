/*
 * Runs when the delete confirmation is accepted: deletes the alarm by id through the activity's
 * DAO, which it reaches via the long-click listener's owner, then reloads the list.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;

import com.zalnelix.phone.android.plugin.reservation.model.AlarmInfo;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final AlarmItemLongClickListener owner;
    private final AlarmInfo info;


    DeleteConfirmListener(AlarmItemLongClickListener longClickListener, AlarmInfo alarmInfo) {
        super();
        owner = longClickListener;
        info = alarmInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.alarmDao.deleteAlarm(info.id);
        // LoadAlarmTask appends to alarmList, so the list is cleared and the adapter notified
        // first; otherwise the remaining rows would appear twice.
        owner.owner.alarmList.clear();
        owner.owner.alarmAdapter.notifyDataSetChanged();
        (new LoadAlarmTask(owner.owner)).execute(new String[0]);
    }
}
