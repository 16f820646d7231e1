/*
 * Static helpers for the alarm arithmetic, on one weekday scale: 1 for Monday up to 7 for Sunday,
 * and 0 for no repeat or an unknown name. SaveAlarmListener turns repeat text into such numbers,
 * gets today's number, picks the next repeat day and converts the day gap to milliseconds. The two
 * maps are shared static state, filled by their init methods on each use.
 */
package com.zalnelix.phone.android.plugin.reservation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlarmUtil {

    public static Map weekNames = new HashMap();
    public static Map calendarDayNames = new HashMap();
    
    
    public static void initWeekNames() {
        weekNames.put("周一", 1);
        weekNames.put("周二", 2);
        weekNames.put("周三", 3);
        weekNames.put("周四", 4);
        weekNames.put("周五", 5);
        weekNames.put("周六", 6);
        weekNames.put("周日", 7);
        weekNames.put("无重复", 0);
    }

    /**
     * The map is refilled on each call, which overwrites the same keys. Null gives 0, but a name
     * missing from the map makes the unboxing throw NullPointerException.
     */
    public static int weekNameToNumber(String repeatNum) {
        int repeat = 0;
        
        initWeekNames();
        
        if (repeatNum != null) {
            repeat = (Integer) weekNames.get(repeatNum);
        }
        
        return repeat;
    }
    
    
    
    /**
     * Cuts the formatted text at fixed positions of the yyyy-MM-dd HH:mm:ss pattern: the first ten
     * characters are the date, and everything after the space at index 10 is the time.
     */
    public static String[] currentDateTimeParts() {
        Date date = new Date();
        String aString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        String[] parts = new String[2];
        parts[0] = aString.substring(0, 10);
        parts[1] = aString.substring(11, aString.length());
        
        return parts;
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }
    
    
    /**
     * A time equal to now still counts as future.
     */
    public static boolean isFutureTime(long time) {
        return time >= nowMillis();
    }
    
    
    /**
     * The product is formed in int and only then widened, so it stays exact up to 24 days; 7 days
     * gives 604800000.
     */
    public static long daysToMillis(int days) {
        return days * 24 * 60 * 60 * 1000;
    }
    
    /**
     * Counts days forward on the 1 to 7 scale, wrapping past Sunday: today 5 and dayOfWeek 2 give
     * 7 - (5 - 2) = 4, and equal days give 0.
     */
    public static int dayDistance(int today, int dayOfWeek) {
        
        if (dayOfWeek > today) {
            return dayOfWeek - today;
        } else if (dayOfWeek == today){
            return 0;
        }else {
            return  7 - (today - dayOfWeek); 
        }
    }
    
    
    public static void initCalendarDayNames() {
        calendarDayNames.put("1", 7);
        calendarDayNames.put("2", 1);
        calendarDayNames.put("3", 2);
        calendarDayNames.put("4", 3);
        calendarDayNames.put("5", 4);
        calendarDayNames.put("6", 5);
        calendarDayNames.put("7", 6);
    }
    
    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; calendarDayNames shifts it to
     * the Monday-first scale, so Sunday becomes 7 and Monday 1.
     */
    public static int todayWeekNumber() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        
        int currentWeek = 0;
        String currentNum = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        
        initCalendarDayNames();
        
        if (currentNum != null) {
            currentWeek = (Integer) calendarDayNames.get(currentNum);
        }
        
        return currentWeek;
    }
    
    /**
     * Same mapping as weekNames, but any other string gives 0 rather than throwing.
     */
    public static int parseWeekName(String weekName) {
        
        if (weekName.equals("周一")) {
            return 1;
        }else if (weekName.equals("周二")) {
            return 2;
        }else if (weekName.equals("周三")) {
            return 3;
        }else if (weekName.equals("周四")) {
            return 4;
        }else if (weekName.equals("周五")) {
            return 5;
        }else if (weekName.equals("周六")) {
            return 6;
        }else if (weekName.equals("周日")) {
            return 7;
        }else {
            return 0;
        }
        
        
    }
    
    
    public static int[] parseWeekNames(String[] weekNames) {
        int[] weeks = new int[weekNames.length];
        for (int i = 0; i < weekNames.length; i++) {
            weeks[i] = AlarmUtil.parseWeekName(weekNames[i]);
        }
        
        return weeks;
    }
    
    /**
     * Returns the first entry in array order that is today or later, or wraps to weeks[0]; weeks
     * must be non-empty. With weeks {1, 3, 5}, today 4 gives 5 and today 6 gives 1.
     */
    public static int nextWeekdayFrom(int[] weeks, int today) {
        int nextDay = 0;
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] >= today) {
                nextDay = weeks[i];
                break;
            }
        }
        if (nextDay == 0) {
            nextDay = weeks[0];
        }
        
        return nextDay;
    }
    
    
    /**
     * Like nextWeekdayFrom but skips today: weeks {1, 3, 5} with today 5 gives 1, and weeks {5}
     * with today 5 falls back to 5.
     */
    public static int nextWeekdayAfter(int[] weeks, int today) {
        int nextDay = 0;
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] > today) {
                nextDay = weeks[i];
                break;
            }
        }
        if (nextDay == 0) {
            nextDay = weeks[0];
        }
        
        return nextDay;
    }
    

}
