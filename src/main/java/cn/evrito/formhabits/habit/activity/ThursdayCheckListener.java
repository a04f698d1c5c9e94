package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

class ThursdayCheckListener implements d {
    final BuildHabitRemindActivity activity;

    ThursdayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 3 is Thursday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.thursdayText, activity.thursdayBox, 3);
    }
}
