/*
 * Passes the time chosen in the picker to the reminder activity as an hour of day from 0 to 23
 * plus a minute, read in the device's default time zone.
 */
package cn.evrito.formhabits.habit.activity;

import com.com.jock.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

class TimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final BuildHabitRemindActivity activity;

    TimeSelectListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        // Only the hour and minute of the picked time are used.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // For example, a pick of 7:05 pm gives setRemindTime(19, 5).
        activity.setRemindTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }
}
