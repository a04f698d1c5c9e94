package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

class SundayCheckListener implements d {
    final BuildHabitRemindActivity activity;

    SundayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 6 is Sunday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.sundayText, activity.sundayBox, 6);
    }
}
