/*
 * Saves the alarm being edited, then schedules or cancels its broadcast to CallAlarm depending on
 * the owner's alarmEnabled flag. Both branches write the time, repeat and state text through
 * alarmDao, updating when an AlarmInfo was given and inserting otherwise. They then use the
 * alarm's id as the PendingIntent request code. When the alarm is enabled, the repeat text chooses
 * between a one-shot time and the next repeat day, worked out from alarmCalendar with AlarmUtil.
 * In every case the list is then cleared and reloaded.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.reservation.model.AlarmInfo;

class SaveAlarmListener implements android.content.DialogInterface.OnClickListener {
    final ResAlarmIndex owner;
    private final AlarmInfo info;

    SaveAlarmListener(ResAlarmIndex activity, AlarmInfo alarmInfo) {
        super();
        owner = activity;
        info = alarmInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.alarmEnabled) {
            owner.alarmState = "开";
            long newId;

            String intentResult;
            
            // Only the first three slots are filled (time, repeat text and state); the other four
            // stay null.
            String[] alarm = new String[7];
            alarm[0] = owner.alarmTime;
            alarm[1] = owner.repeatDays;
            alarm[2] = owner.alarmState;
            newId = 0;
            
            if (info != null) {
                owner.alarmDao.updateAlarm((new StringBuilder(String.valueOf(info.id)))
                        .toString(), alarm);
            } else {
                newId = owner.alarmDao.insertAlarm(alarm);
            }

            Intent intent;
            intent = new Intent(owner, com.zalnelix.phone.android.plugin.reservation.CallAlarm.class);

            if (info == null) {
                intentResult = (new StringBuilder(String.valueOf(newId)))
                        .toString();
            } else {

                if (info.id == null) {

                    intentResult = (new StringBuilder(String.valueOf(newId)))
                            .toString();
                } else {
                    
                    intentResult = info.id;
                }

            }
            

            // A new row uses the id returned by insertAlarm. An edited row keeps info.id, which
            // must be a decimal string for Integer.parseInt below.
            intent.putExtra("RESULT", intentResult);
            
            int aidL;
            if (info == null) {
                aidL = (int) newId;
            } else {
                aidL = Integer.parseInt(info.id);
            }
            
            // Keying the PendingIntent on the alarm id gives each alarm its own pending broadcast.
            // It also lets the off branch rebuild a matching one to cancel.
            PendingIntent pendingintent1 = PendingIntent.getBroadcast(owner, aidL,
                    intent, 0x8000000);
            
            AlarmManager alarmmanager = (AlarmManager) owner.getSystemService("alarm");
            
            int today = AlarmUtil.todayWeekNumber();
            
            
            // 一次性闹钟
            if (owner.repeatDays.equals("目前无设置") || owner.repeatDays.equals("无重复")) {
                if (AlarmUtil.isFutureTime(owner.alarmCalendar.getTimeInMillis())) {
                    alarmmanager.set(AlarmManager.RTC_WAKEUP, owner.alarmCalendar.getTimeInMillis(), pendingintent1);
                } else {
                    Toast.makeText(owner, "闹钟时间设置不对，请选择周几重复！", Toast.LENGTH_SHORT).show();
                }
            }
            
            
            // 重复闹钟
            if (!owner.repeatDays.equals("目前无设置") && !owner.repeatDays.equals("无重复")) {
                // A repeat text such as 周一,周五, splits into two names, because split drops trailing
                // empty strings. With today 3, weeks is {1, 5}, the next day is 5 and the distance
                // is 2. The alarm is therefore set two days after the chosen time.
                String[] weekNames = owner.repeatDays.split(",");
                int[] weeks = AlarmUtil.parseWeekNames(weekNames);
                int nextWeekday = AlarmUtil.nextWeekdayFrom(weeks, today);

                int dist = AlarmUtil.dayDistance(today, nextWeekday);
                if (dist == 0 ) {
                    // When today is a repeat day, the alarm fires today if the time is still
                    // ahead, otherwise on the next repeat day, one week later when today is the only one.
                    if (AlarmUtil.isFutureTime(owner.alarmCalendar.getTimeInMillis())) {
                        alarmmanager.set(AlarmManager.RTC_WAKEUP, owner.alarmCalendar.getTimeInMillis(), pendingintent1);
                    } else {
                        // With weeks {1, 5} and today 5, nextWeekdayAfter wraps to 1, and the
                        // distance is 7 - (5 - 1) = 3 days.
                        int next = AlarmUtil.dayDistance(today, AlarmUtil.nextWeekdayAfter(weeks, today));
                        alarmmanager.set(AlarmManager.RTC_WAKEUP, owner.alarmCalendar.getTimeInMillis() + AlarmUtil.daysToMillis(next == 0 ? 7 : next), pendingintent1);
                    }
                } else {
                    alarmmanager.set(AlarmManager.RTC_WAKEUP, owner.alarmCalendar.getTimeInMillis() + AlarmUtil.daysToMillis(dist), pendingintent1);
                }
                
                Toast.makeText(owner, "开启成功", Toast.LENGTH_SHORT).show();
            }

        } else {
            owner.alarmState = "关";

            long newId;
            String alarmFields[] = new String[7];
            alarmFields[0] = owner.alarmTime;
            alarmFields[1] = owner.repeatDays;
            alarmFields[2] = owner.alarmState;
            newId = 0;
            if (info != null)
                owner.alarmDao.updateAlarm((new StringBuilder(
                        String.valueOf(info.id)))
                        .toString(), alarmFields);
            else
                newId = owner.alarmDao.insertAlarm(alarmFields);

            // This Intent carries no RESULT extra, but PendingIntent matching ignores extras. With
            // the same target class and request code, the cancel removes the alarm set earlier
            // under this id.
            Intent intent = new Intent(owner, com.zalnelix.phone.android.plugin.reservation.CallAlarm.class);
            
            PendingIntent pendingintent = PendingIntent.getBroadcast(owner,
                    info == null ? (int) newId : Integer.parseInt(info.id),
                    intent, 0x8000000);
            
            AlarmManager alarmmanager = (AlarmManager) owner.getSystemService("alarm");
            
            alarmmanager.cancel(pendingintent);
            
            
            Toast.makeText(owner, "取消成功", Toast.LENGTH_SHORT).show();
            
        }

        // LoadAlarmTask appends rows, so the list is emptied before the reload.
        owner.alarmList.clear();
        owner.alarmAdapter.notifyDataSetChanged();
        (new LoadAlarmTask(owner)).execute(new String[0]);
        

    }
}
