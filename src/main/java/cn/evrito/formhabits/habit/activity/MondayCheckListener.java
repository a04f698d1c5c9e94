package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

class MondayCheckListener implements d {
    final BuildHabitRemindActivity activity;

    MondayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 0 is Monday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.mondayText, activity.mondayBox, 0);
    }
}
