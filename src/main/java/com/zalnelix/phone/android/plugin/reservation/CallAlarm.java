package com.zalnelix.phone.android.plugin.reservation;

import android.content.Context;
import android.content.Intent;

/**
 * Receives a due appointment reminder (extra "RESULT": its row id), as medication.CallAlarm does.
 */
public class CallAlarm extends com.zalnelix.phone.android.plugin.medication.CallAlarm {

	@Override
	public void onReceive(Context context, Intent intent) {
		remind(context, new AlarmDao(context), intent.getStringExtra("RESULT"), "预约大夫提醒", "该去看大夫了");
	}
}
