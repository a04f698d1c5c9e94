package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

class ThursdayCheckListener implements AnimCheckBox.OnCheckedChangeListener {
    final BuildHabitRemindActivity activity;

    ThursdayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        // Day index 3 is Thursday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.thursdayText, activity.thursdayBox, 3);
    }
}
