package cn.evrito.formhabits.habit.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BuildHabitRemindActivity activity;

    ConfirmClickListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Takes the picker's time into the reminder and closes the dialog.
        activity.setRemindTime(activity.timePicker.g(), activity.timePicker.h());
        activity.remindDialog.dismiss();
    }
}
