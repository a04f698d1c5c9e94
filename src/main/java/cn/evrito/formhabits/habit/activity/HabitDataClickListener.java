/*
 * Click listener that only ends the TodayHabitActivity it was built with, by calling finish on it.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class HabitDataClickListener implements View.OnClickListener {
    final TodayHabitActivity activity;

    HabitDataClickListener(TodayHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title's left button closes the screen.
        activity.finish();
    }
}
