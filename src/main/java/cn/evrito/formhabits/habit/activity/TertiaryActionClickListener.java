/*
 * Click handler for one share button; it ignores the clicked view and only calls into the
 * activity.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class TertiaryActionClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    TertiaryActionClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the activity's shareToQq.
        activity.shareToQq();
    }
}
