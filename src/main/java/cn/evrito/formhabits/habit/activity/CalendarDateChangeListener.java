/*
 * Reacts to the month picker moving to a new month by updating the activity's title, sign-in month
 * key and navigation arrows, then reloading that month's sign dates.
 */
package cn.evrito.formhabits.habit.activity;

import com.tellelin.tickertimer.views.DatePickerListener;

class CalendarDateChangeListener implements DatePickerListener {
    final JoinedHabitStatisticsActivity activity;

    CalendarDateChangeListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(int year, int month) {

        activity.monthTitle = year + "年" + month + "月";
        activity.centerText.setText(activity.monthTitle);
        // Zero-pads the month for the yyyy-MM-01 key, e.g. month 3 becomes 03 and month 11 stays
        // 11; the key is later part of the sign-date cache key.
        activity.signMonth = year + "-" + (month > 9 ? month + "" : ("0" + month)) + "-" + "01";
        activity.loadSignDates();
        activity.updateNavArrows(year, month);
    }

    @Override
    public void onYearChanged(int value) {
    }

    @Override
    public void onMonthChanged(int value) {
    }
}
