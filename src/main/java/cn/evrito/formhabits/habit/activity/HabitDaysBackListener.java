/*
 * Back handler for the day-count screen: when selectedDays still equals targetDays it just
 * finishes; otherwise it calls updateTargetDays() instead of finishing here.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/**
 * 后退
 */
class HabitDaysBackListener implements View.OnClickListener {
    final HabitDaysActivity activity;

    HabitDaysBackListener(HabitDaysActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.targetDays == activity.selectedDays) {
            activity.finish();
        } else {
            activity.updateTargetDays();
        }
    }
}
