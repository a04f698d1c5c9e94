/*
 * Passes tuesdayText, tuesdayBox and day index 1 to updateDayState on every change. The isChecked
 * value is not passed on.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

//星期二
class RemindCheckboxListener1 implements AnimCheckBox.OnCheckedChangeListener {
    final RemindSettingActivity activity;
    RemindCheckboxListener1(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        activity.updateDayState(activity.tuesdayText,  activity.tuesdayBox,1);
    }
}
