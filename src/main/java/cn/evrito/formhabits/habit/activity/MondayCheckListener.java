/*
 * Forwards each change of the Monday checkbox to the reminder screen's toggleWeekday, passing the
 * Monday label and box.
 */
package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

class MondayCheckListener implements AnimCheckBox.OnCheckedChangeListener {
    final BuildHabitRemindActivity activity;

    MondayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        // isChecked is not passed on; Monday is index 0 of a week numbered 0 to 6.
        activity.toggleWeekday(activity.mondayText, activity.mondayBox, 0);
    }
}
