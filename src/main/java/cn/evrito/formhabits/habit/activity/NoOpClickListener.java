/*
 * Click handler with an empty onClick, so views it is attached to take taps without any action.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
    final JoinedHabitDetailsActivity activity;

    NoOpClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
