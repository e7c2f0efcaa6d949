package com.cn.melvono.utils;

import com.cn.melvono.bean.WeekDatabean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates of the activity time picker and activity times for display.
 */
public class TimeUtils {

    /** The seven days from today: label "12月18日 星期三 " (today "今天 "), value "yyyy-MM-dd". */
    public static List<WeekDatabean> getWeekDates() {
        List<WeekDatabean> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            Date date = calendar.getTime();
            String label = i == 0 ? "今天 " : format(date, "MM月dd日 EEEE ");
            days.add(new WeekDatabean(label, format(date, "yyyy-MM-dd")));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Times of day every stepHours hours from 00:00: label "HH:mm", value "HH:mm:ss". */
    public static List<WeekDatabean> getDayTimes(int stepHours) {
        List<WeekDatabean> times = new ArrayList<>();
        for (int hour = 0; hour < 24; hour += stepHours) {
            String time = String.format(Locale.CHINA, "%02d:00", hour);
            times.add(new WeekDatabean(time, time + ":00"));
        }
        return times;
    }

    /** The time in text, or null if it does not match pattern. */
    public static Date parseServerTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** An activity time as shown: "12月18日 星期三 14:00". */
    public static String formatActivityTime(Date date) {
        return date == null ? "" : format(date, "MM月dd日 EEEE HH:mm");
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
