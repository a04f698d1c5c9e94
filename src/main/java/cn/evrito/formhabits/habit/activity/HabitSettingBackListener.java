/*
 * Exit button handler that finishes HabitSettingActivity without setting a result or doing any
 * other work.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/**
 * 退出
 */
class HabitSettingBackListener implements View.OnClickListener {
    final HabitSettingActivity activity;

    HabitSettingBackListener(HabitSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
