package com.zalnelix.phone.android.plugin.reservation;

import com.zalnelix.phone.android.plugin.medication.ReminderSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 预约大夫提醒: the medication reminders' twin, with its own listeners and store. */
@RunWith(RobolectricTestRunner.class)
public class ResAlarmIndexTest {

	@Test
	public void remindersAreAddedListedSwitchedEditedAndDeletedWithTheirAlarms() {
		ReminderSteps.setClock(1, 20, 0);
		ReminderSteps.addSwitchEditDelete(ReminderSteps.<ResAlarmIndex>open("预约大夫提醒", "没有预约提醒"));
	}
}
