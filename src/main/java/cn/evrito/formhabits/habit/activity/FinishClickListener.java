/*
 * Click handler that closes the joined-habit details screen by calling finish on the activity it
 * was built with.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    FinishClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
