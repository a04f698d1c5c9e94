package com.tellelin.tickertimer.views;

/**
 * Notified by the month views when the shown page changes. month is 1-based (1 = January).
 */
public interface DatePickerListener {

    /**
     * The shown page moved to this year and month.
     */
    default void onDateChanged(int year, int month) {
    }

    /**
     * The shown year changed.
     */
    default void onYearChanged(int year) {
    }

    /**
     * The shown month changed.
     */
    default void onMonthChanged(int month) {
    }
}
