package cn.evrito.formhabits.habit.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final BuildHabitRemindActivity activity;

    SaveClickListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stores and schedules (or cancels) the reminder, then returns it to the caller.
        activity.saveRemind();
        activity.onBackPressed();
    }
}
