/*
 * Passes thursdayText, thursdayBox and day index 3 to updateDayState on every change. The
 * isChecked value is not passed on.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

//星期四
class RemindCheckboxListener3 implements AnimCheckBox.OnCheckedChangeListener {
    final RemindSettingActivity activity;
    RemindCheckboxListener3(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        activity.updateDayState(activity.thursdayText,activity. thursdayBox,3);
    }
}
