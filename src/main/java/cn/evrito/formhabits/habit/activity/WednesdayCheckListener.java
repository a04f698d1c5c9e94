package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

class WednesdayCheckListener implements d {
    final BuildHabitRemindActivity activity;

    WednesdayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 2 is Wednesday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.wednesdayText, activity.wednesdayBox, 2);
    }
}
