/*
 * Handles the right navigation control: with initialLoad set it advances the month picker one
 * month, otherwise shiftWeek moves the week view forward.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;

    TabSwitchClickListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.initialLoad) {
            activity.monthPicker.showNextMonth();
        } else {
            activity.shiftWeek(activity.rightArrow, true);
        }
    }
}
