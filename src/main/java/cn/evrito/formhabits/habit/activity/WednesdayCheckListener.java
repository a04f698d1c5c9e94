package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

class WednesdayCheckListener implements AnimCheckBox.OnCheckedChangeListener {
    final BuildHabitRemindActivity activity;

    WednesdayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        // Day index 2 is Wednesday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.wednesdayText, activity.wednesdayBox, 2);
    }
}
