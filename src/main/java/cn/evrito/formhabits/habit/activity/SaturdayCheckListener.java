package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

class SaturdayCheckListener implements AnimCheckBox.OnCheckedChangeListener {
    final BuildHabitRemindActivity activity;

    SaturdayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        // Day index 5 is Saturday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.saturdayText, activity.saturdayBox, 5);
    }
}
