/*
 * Does the weekday arithmetic used to schedule medication alarms, with weeks numbered Monday = 1
 * to Sunday = 7. The two static maps are filled by their init methods on each lookup; put
 * overwrites the same keys, so refilling leaves them unchanged. SaveAlarmListener chains these
 * methods: computeWeekDay gives today, reapsFromWeekNames turns the repeat text into day numbers,
 * and computeFirstRepeat or computeNextAlarm picks the target day. lookupPeriod then counts the
 * days ahead, and numberSum turns them into milliseconds to add to the alarm time.
 */
package com.zalnelix.phone.android.plugin.medication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlarmTimeUtil {
	/**
	 * Holds the weekday labels 周一 to 周日 as 1 to 7, and 无重复 as 0; it is empty until initWeekNames
	 * runs.
	 */
	public static Map weekNameToNumber = new HashMap();
	/**
	 * String form of Calendar.DAY_OF_WEEK mapped to Monday-first numbers; it is empty until
	 * initCalendarMap runs.
	 */
	public static Map calendarToWeekNumber = new HashMap();

	public static void initWeekNames() {
		weekNameToNumber.put("周一", 1);
		weekNameToNumber.put("周二", 2);
		weekNameToNumber.put("周三", 3);
		weekNameToNumber.put("周四", 4);
		weekNameToNumber.put("周五", 5);
		weekNameToNumber.put("周六", 6);
		weekNameToNumber.put("周日", 7);
		weekNameToNumber.put("无重复", 0);
	}

	/**
	 * A null name gives 0, while a name that is not a key makes get return null, and unboxing that
	 * throws NullPointerException.
	 */
	public static int lookupWeekIndex(String weekName) {
		initWeekNames();
		int weekIndex = 0;

		if (null != weekName) {
			weekIndex = (Integer) weekNameToNumber.get(weekName);
		}

		return weekIndex;
	}

	public static long now() {
	    return System.currentTimeMillis();
	  }

	  /**
	   * True when the given time is now or later, that is, when it has not yet passed.
	   */
	  public static boolean periodHasPeriodElapsed(long time) {
	    return time >= now();
	  }

	  /**
	   * The product is computed in int and only then widened to long, so it holds for 0 to 24
	   * days; callers here pass at most 7.
	   */
	  public static long numberSum(int days) {
	    return days * 24 * 60 * 60 * 1000;
	  }

	  // Days from currentDay forward to targetDay within a week (1 = Monday ... 7 = Sunday)
	  public static int lookupPeriod(int currentDay, int targetDay) {
	    // Example: today Friday (5) and target Tuesday (2) give i = -3, so the result is 7 - 3 = 4
	    // days.
	    int i = targetDay - currentDay;
	    if (i > 0)
	      return i;
	    if (i == 0)
	      return 0;
	    return 7 - (currentDay - targetDay);
	  }

	/**
	 * Formats the current moment once and splits it: the first 10 characters are the date and
	 * everything from index 11 is the time, e.g. "2000-01-31" and "08:05:00".
	 */
	public static String[] getNowDateTime() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = sdf.format(d);
		String today = str.substring(0, 10);
		String str_time = str.substring(11, str.length());
		String[] DateTimes = { today, str_time };
		return DateTimes;
	}

	public static int computeWeekDay() {
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(new Date(System.currentTimeMillis()));
	    // Field 7 is Calendar.DAY_OF_WEEK; String.valueOf never returns null, so the null check
	    // below always takes the map lookup.
	    String dayOfWeek = String.valueOf(calendar.get(7));
	    initCalendarMap();
	    // Example: a Wednesday gives DAY_OF_WEEK 4, which the map turns into 3.
	    return dayOfWeek != null ? ((Integer)calendarToWeekNumber.get(dayOfWeek)).intValue() : 0;
	  }

	// Maps Calendar.DAY_OF_WEEK (Sunday = 1) to a Monday-first week number
	public static void initCalendarMap() {
		calendarToWeekNumber.put("1", 7);
		calendarToWeekNumber.put("2", 1);
		calendarToWeekNumber.put("3", 2);
		calendarToWeekNumber.put("4", 3);
		calendarToWeekNumber.put("5", 4);
		calendarToWeekNumber.put("6", 5);
		calendarToWeekNumber.put("7", 6);
	}

	/**
	 * Any other label, including 无重复, gives 0, and a null name throws NullPointerException from
	 * equals.
	 */
	public static int reapsFromWeekName(String weekName) {
		int rep = 0;

		if (weekName.equals("周一")) {
			rep = 1;
		} else if (weekName.equals("周二")) {
			rep = 2;
		} else if (weekName.equals("周三")) {
			rep = 3;
		} else if (weekName.equals("周四")) {
			rep = 4;
		} else if (weekName.equals("周五")) {
			rep = 5;
		} else if (weekName.equals("周六")) {
			rep = 6;
		} else if (weekName.equals("周日")) {
			rep = 7;
		}
		return rep;
	}

	/**
	 * Keeps the input order, so the result is ascending only if the names arrive Monday to Sunday,
	 * as RepeatConfirmListener writes them.
	 */
	public static int[] reapsFromWeekNames(String weekNames[]) {
		int array[] = new int[weekNames.length];
		for (int i = 0; i < weekNames.length; i++) {
			array[i] = reapsFromWeekName(weekNames[i]);
		}
		return array;
	}

	/**
	 * Returns the first day in array order that is today or later, or wraps to the first day of
	 * the week list; an empty array throws ArrayIndexOutOfBoundsException. Example: repeat days
	 * [1, 3, 5] with today 4 give 5; with today 6 none qualifies, so it returns 1.
	 */
	public static int computeFirstRepeat(int myRepeat[], int currentWeekday) {
		int firstRepeat = 0;
		for (int j = 0; j < myRepeat.length; j++) {
			if (myRepeat[j] < currentWeekday)
				continue;
			firstRepeat = myRepeat[j];
			break;
		}
		if (firstRepeat == 0) {
			firstRepeat = myRepeat[0];
		}
		return firstRepeat;
	}

	/**
	 * Returns the first day strictly after firstRepeat, or wraps to myRepeat[0]. Example: [1, 3,
	 * 5] with firstRepeat 5 gives 1; [3] with firstRepeat 3 gives 3 again.
	 */
	public static int computeNextAlarm(int myRepeat[], int firstRepeat) {
		int nextRepeat = 0;
		for (int i = 0; i < myRepeat.length; i++) {
			if (myRepeat[i] <= firstRepeat)
				continue;
			nextRepeat = myRepeat[i];
			break;
		}

		if (nextRepeat == 0) {
			nextRepeat = myRepeat[0];
		}
		return nextRepeat;
	}
}
