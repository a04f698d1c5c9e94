/*
 * Click handler that passes every click to the activity's showShareOptions and does not read the
 * clicked view.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    OptionsClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareOptions();
    }
}
