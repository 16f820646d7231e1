/*
 * Reads all alarms from the activity's database on a background thread, then on the UI thread
 * appends them to alarmList and refreshes the adapter. isLoading stays true from onPreExecute
 * until showAlarms finishes. Callers clear alarmList first, because rows are appended rather than
 * replaced.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class LoadAlarmsTask extends AsyncTask
{

    protected Object doInBackground(Object... params)
    {
        // execute passes a String[], so this cast holds; loadAlarms ignores the params.
        return loadAlarms((String[])params);
    }

    protected void onPostExecute(Object result)
    {
        showAlarms((ArrayList)result);
    }

    LoadAlarmsTask(MedAlarmIndex activity)
    {
        super();
        this.activity = activity;
    }

    protected ArrayList loadAlarms(String... params)
    {
        return activity.alarmDb.queryAlarms();
    }

    protected void showAlarms(ArrayList arraylist)
    {
        super.onPostExecute(arraylist);
        // With no alarms the toast 没有用药提醒 appears and the list is left as the caller cleared it.
        if(arraylist == null || arraylist.size() == 0)
        {
            Toast.makeText(activity, "没有用药提醒", Toast.LENGTH_SHORT).show();
        } else
        {
            for(int i = 0; i < arraylist.size(); i++)
            {
                activity.alarmList.add((HashMap)arraylist.get(i));
            }

            activity.alarmAdapter.notifyDataSetChanged();
        }

        activity.isLoading = false;
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.isLoading = true;
    }

    final MedAlarmIndex activity;
}
