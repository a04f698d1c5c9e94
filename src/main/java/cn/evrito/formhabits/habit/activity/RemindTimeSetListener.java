/*
 * Receives the picked time. Hours from 6 on are applied at once with setRemindTime. Hours 0 to 5
 * first open a confirmation dialog and are applied only through RemindTimeConfirmListener.
 * Example: 05:30 asks first, while 06:00 is set directly.
 */
package cn.evrito.formhabits.habit.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class RemindTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final RemindSettingActivity activity;
    RemindTimeSetListener(RemindSettingActivity activity) {
        this.activity = activity;
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            if(hourOfDay>=6){
                activity.setRemindTime(hourOfDay, minute);
            }else{
                activity. showConfirmDialog("温馨提示", "亲,您所设置的时间是休息时间,是否依旧要设置提醒?", new RemindTimeConfirmListener(this, hourOfDay, minute));
            }
        }
}
