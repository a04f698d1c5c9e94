package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

class SundayCheckListener implements AnimCheckBox.OnCheckedChangeListener {
    final BuildHabitRemindActivity activity;

    SundayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        // Day index 6 is Sunday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.sundayText, activity.sundayBox, 6);
    }
}
