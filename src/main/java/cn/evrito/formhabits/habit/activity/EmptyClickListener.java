/*
 * Click handler whose onClick is empty, so taps on any view it is attached to do nothing.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    EmptyClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
