/*
 * Reads the alarm rows from the activity's DAO on a background thread and appends them to
 * alarmList on the UI thread. onPreExecute sets the owner's loading flag and showAlarms clears it,
 * so the flag covers the whole run. Callers must empty alarmList first, because rows are added,
 * not replaced.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class LoadAlarmTask extends AsyncTask {
    final ResAlarmIndex owner;

    LoadAlarmTask(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    protected ArrayList loadAlarms(String... params) {
        return owner.alarmDao.getAlarmList();
    }

    @Override
    protected ArrayList doInBackground(Object params[]) {
        // Callers execute with new String[0], so the varargs array really is a String[] and the
        // cast holds.
        return loadAlarms((String[]) params);
    }

    protected void showAlarms(ArrayList alarms) {
        super.onPostExecute(alarms);
        // A null or empty result only shows a toast and leaves the list as it is.
        if (alarms != null && alarms.size() != 0) {
            for (int k = 0; k < alarms.size(); k++)
                owner.alarmList.add((HashMap) alarms.get(k));

            owner.alarmAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(owner, "没有预约提醒", Toast.LENGTH_SHORT).show();
        }
        owner.loading = false;
    }

    @Override
    protected void onPostExecute(Object result) {
        showAlarms((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.loading = true;
    }
}
