package cn.evrito.formhabits.habit.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BuildHabitRemindActivity activity;

    BackClickListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as back: returns the reminder with the picker's time and closes the screen.
        activity.onBackPressed();
    }
}
