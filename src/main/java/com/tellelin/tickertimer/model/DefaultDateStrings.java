/*
 * Gives MonthView's header its seven three-letter weekday labels, Sunday first, and TitleView's
 * today button its English label.
 */
package com.tellelin.tickertimer.model;

/**
 * English labels; weeks start on Sunday.
 */
public class DefaultDateStrings extends DateStrings {

    @Override
    public String[] getWeekNames() {
        return new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    }

    @Override
    public String getTodayLabel() {
        return "Today";
    }
}
