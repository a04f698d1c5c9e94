/*
 * Opens the remind setting screen for the habit being edited, passing it with the caller type, and
 * the result comes back to the activity under request code 9.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class OpenRemindSettingListener implements View.OnClickListener {
    final ModifyHabitActivity activity;

    OpenRemindSettingListener(ModifyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RemindSettingActivity.class);
        intent.putExtra("select_habit", activity.habitInfo);
        intent.putExtra("type", "ModifyHabitActivity");
        activity.startActivityForResult(intent, 9);
    }
}
