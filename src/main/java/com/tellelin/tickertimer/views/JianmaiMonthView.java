package com.tellelin.tickertimer.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The month grid with the signed days of the shown month marked.
 */
public class JianmaiMonthView extends MonthView {

    /**
     * Days of the shown month as JianmaiDatePicker passes them: the day number without padding,
     * e.g. "5".
     */
    private final HashSet<String> selectedDays = new HashSet<>();
    /**
     * Kept only: no lunar labels are drawn (the one caller turns them off).
     */
    private boolean lunarShow;

    public JianmaiMonthView(Context context) {
        super(context);
    }

    /**
     * Replaces the marked days; null clears them.
     */
    public void setSelectedDate(ArrayList<String> days) {
        selectedDays.clear();
        if (days != null) {
            selectedDays.addAll(days);
        }
        invalidate();
    }

    public void setLunarShow(boolean isShow) {
        this.lunarShow = isShow;
    }

    @Override
    protected boolean isMarked(int day) {
        return selectedDays.contains(String.valueOf(day));
    }
}
