/*
 * Passes wednesdayText, wednesdayBox and day index 2 to updateDayState on every change. The
 * isChecked value is not passed on.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

//星期三
class RemindCheckboxListener2 implements AnimCheckBox.OnCheckedChangeListener {
    final RemindSettingActivity activity;
    RemindCheckboxListener2(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        activity.updateDayState(activity.wednesdayText, activity.wednesdayBox,2);
    }
}
