/*
 * Passes sundayText, sundayBox and day index 6, the last index, to updateDayState on every change.
 * The isChecked value is not passed on.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

//星期天
class RemindCheckboxListener6 implements AnimCheckBox.OnCheckedChangeListener {
    final RemindSettingActivity activity;
    RemindCheckboxListener6(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        activity.updateDayState(activity.sundayText,activity. sundayBox,6);
    }
}
