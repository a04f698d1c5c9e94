/*
 * Passes fridayText, fridayBox and day index 4 to updateDayState on every change. The isChecked
 * value is not passed on.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

//星期五
class RemindCheckboxListener4 implements AnimCheckBox.OnCheckedChangeListener {
    final RemindSettingActivity activity;
    RemindCheckboxListener4(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        activity.updateDayState(activity.fridayText,activity. fridayBox,4);
    }
}
