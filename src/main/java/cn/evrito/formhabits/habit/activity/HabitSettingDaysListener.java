/*
 * Opens HabitDaysActivity for the current habit with request code 5, passing habitInfo as
 * "select_habit" and type "HabitSettingActivity". The "joined" flag "1" is added only when
 * activity.joinedState is exactly "1".
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

/**
 * 设置天数
 */
class HabitSettingDaysListener implements View.OnClickListener {
    final HabitSettingActivity activity;

    HabitSettingDaysListener(HabitSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HabitDaysActivity.class);
        if ("1".equals(activity.joinedState)) {
            intent.putExtra("joined", "1");
        }
        intent.putExtra("type", "HabitSettingActivity");
        intent.putExtra("select_habit", activity.habitInfo);
        activity.startActivityForResult(intent, 5);
    }
}
