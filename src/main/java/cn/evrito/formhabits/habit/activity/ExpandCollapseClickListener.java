/*
 * Handles the left navigation control: with initialLoad set it moves the month picker back one
 * month, otherwise shiftWeek moves the week view backward.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class ExpandCollapseClickListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;

    ExpandCollapseClickListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.initialLoad) {
            activity.monthPicker.showPreviousMonth();
        } else {
            activity.shiftWeek(activity.leftArrow, false);
        }
    }
}
