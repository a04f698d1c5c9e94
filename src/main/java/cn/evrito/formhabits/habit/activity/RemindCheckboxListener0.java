/*
 * Passes mondayText, mondayBox and day index 0 to updateDayState on every change. The isChecked
 * value is not passed on.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

//星期一
class RemindCheckboxListener0 implements AnimCheckBox.OnCheckedChangeListener {
    final RemindSettingActivity activity;
    RemindCheckboxListener0(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        activity.updateDayState(activity.mondayText, activity.mondayBox,0);
    }
}
