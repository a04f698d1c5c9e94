/*
 * Click handler that closes the habit statistics screen by finishing its activity, with no other
 * state change.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;

    CloseActivityListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
