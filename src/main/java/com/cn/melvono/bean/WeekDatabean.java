package com.cn.melvono.bean;

/**
 * One wheel entry of the activity time picker: week is the label shown, time the value sent
 * ("yyyy-MM-dd" for a day, "HH:mm:ss" for a time of day).
 */
public class WeekDatabean {
    private final String week;
    private final String time;

    public WeekDatabean(String week, String time) {
        this.week = week;
        this.time = time;
    }

    public String getWeek() { return week; }
    public String getTime() { return time; }
}
