package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

class TuesdayCheckListener implements AnimCheckBox.OnCheckedChangeListener {
    final BuildHabitRemindActivity activity;

    TuesdayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        // Day index 1 is Tuesday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.tuesdayText, activity.tuesdayBox, 1);
    }
}
