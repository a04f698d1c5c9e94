package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;

class FridayCheckListener implements AnimCheckBox.OnCheckedChangeListener {
    final BuildHabitRemindActivity activity;

    FridayCheckListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isChecked) {
        // Day index 4 is Friday; the seven listeners use 0 to 6, Monday to Sunday.
        activity.toggleWeekday(activity.fridayText, activity.fridayBox, 4);
    }
}
