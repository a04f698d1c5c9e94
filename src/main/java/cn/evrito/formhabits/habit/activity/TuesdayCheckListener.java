package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

class TuesdayCheckListener implements d {
    final BuildHabitRemindActivity activity;

    TuesdayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 1 is Tuesday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.tuesdayText, activity.tuesdayBox, 1);
    }
}
