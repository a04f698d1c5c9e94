/*
 * Gives MonthView's header its seven weekday labels, Sunday first, and TitleView's today button
 * its label, in Chinese.
 */
package com.tellelin.tickertimer.model;

/**
 * Chinese labels; weeks start on Sunday.
 */
public class ChineseDateStrings extends DateStrings {

    @Override
    public String[] getWeekNames() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    @Override
    public String getTodayLabel() {
        return "今天";
    }
}
