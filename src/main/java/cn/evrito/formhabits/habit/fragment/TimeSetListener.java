/*
 * Writes the time picked in the dialog into recordEdit as a zero-padded HH:mm string.
 */
package cn.evrito.formhabits.habit.fragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final HabitFrag fragment;

    TimeSetListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String hour;
        String minuteStr;
        // Values 0 to 9 get a leading zero: hour 7 and minute 5 become 07:05, while 14 and 30 stay
        // 14:30.
        if (hourOfDay >= 0 && hourOfDay <= 9) {
            hour = "0" + hourOfDay;
        } else {
            hour = hourOfDay + "";
        }

        if (minute >= 0 && minute <= 9) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }

        fragment.recordEdit.setText(hour + ":" + minuteStr);
    }
}
