/*
 * Writes the date picked in a dialog into infor.dateText as year, month and day digits.
 * HealthInforSearchClickListener later sends that text as the "time" value. The listener then
 * traces the text and shows it in a toast.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class HealthInforDateSetListener implements DatePickerDialog.OnDateSetListener {
    final HealthInforDatePickerOwner owner;

    HealthInforDateSetListener(HealthInforDatePickerOwner healthinfordatepickerowner) {
        owner = healthinfordatepickerowner;
    }

    // Builds the date as yyyyMMdd, padding month and day to two digits
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // j is the zero-based month, so j + 1 is used; months 1 to 9 get a leading zero, e.g. j =
        // 2 appends 03 and j = 10 appends 11.
        if (1 <= j + 1 && j + 1 < 10)
            owner.infor.dateText = (new StringBuilder(String.valueOf(i))).append("0").append(j + 1).toString();
        else
            owner.infor.dateText = (new StringBuilder(String.valueOf(i))).append(j + 1).toString();
        // The day is appended to the year-month text the same way, so day 7 appends 07 and day 15
        // appends 15.
        if (1 <= k && k < 10) {
            HealthInfor healthinfor = owner.infor;
            healthinfor.dateText = (new StringBuilder(String.valueOf(healthinfor.dateText))).append("0").append(k).toString();
        } else {
            HealthInfor healthinfor1 = owner.infor;
            healthinfor1.dateText = (new StringBuilder(String.valueOf(healthinfor1.dateText))).append(k).toString();
        }
        AppLog.trace((new StringBuilder(String.valueOf(owner.infor.dateText))).toString());
        Toast.makeText(owner.infor, (new StringBuilder("\u641C\u7D22\u65E5\u671F\uFF1A")).append(owner.infor.dateText).toString(), Toast.LENGTH_SHORT).show();
    }
}
