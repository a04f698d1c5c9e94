/*
 * Click handler that forwards every click to the statistics screen's handleStatisticsAction,
 * whichever view was clicked.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class StatisticsActionClickListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;

    StatisticsActionClickListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleStatisticsAction();
    }
}
