/*
 * Opens the habit days screen for the habit being edited, passing it with the caller type, and the
 * result comes back to the activity under request code 6.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class OpenHabitDaysListener implements View.OnClickListener {
    final ModifyHabitActivity activity;

    OpenHabitDaysListener(ModifyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HabitDaysActivity.class);
        intent.putExtra("type", "ModifyHabitActivity");
        intent.putExtra("select_habit", activity.habitInfo);
        activity.startActivityForResult(intent, 6);
    }
}
