/*
 * Passes saturdayText, saturdayBox and day index 5 to updateDayState on every change. The
 * isChecked value is not passed on.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

//星期六
class RemindCheckboxListener5 implements AnimCheckBox.OnCheckedChangeListener {
    final RemindSettingActivity activity;
    RemindCheckboxListener5(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        activity.updateDayState(activity.saturdayText,activity. saturdayBox,5);
    }
}
