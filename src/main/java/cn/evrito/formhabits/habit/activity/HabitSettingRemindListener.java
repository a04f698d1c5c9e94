/*
 * Opens RemindSettingActivity for the current habit, passing habitInfo as "select_habit" and type
 * "HabitSettingActivity". It uses request code 8, which the returned result will carry.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

/**
 * 设置提醒
 */
class HabitSettingRemindListener implements View.OnClickListener {
    final HabitSettingActivity activity;

    HabitSettingRemindListener(HabitSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RemindSettingActivity.class);
        intent.putExtra("select_habit", activity.habitInfo);
        intent.putExtra("type", "HabitSettingActivity");
        activity.startActivityForResult(intent, 8);
    }
}
