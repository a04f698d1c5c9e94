/*
 * Opens PrivacySettingActivity for the current habit, passing habitInfo as "select_habit" and type
 * "HabitSettingActivity". It uses request code 2, so the returned result carries that code.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class HabitSettingPrivacyListener implements View.OnClickListener {
    final HabitSettingActivity activity;

    HabitSettingPrivacyListener(HabitSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PrivacySettingActivity.class);
        intent.putExtra("type", "HabitSettingActivity");
        intent.putExtra("select_habit", activity.habitInfo);
        activity.startActivityForResult(intent, 2);
    }
}
