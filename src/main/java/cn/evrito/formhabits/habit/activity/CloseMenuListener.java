/*
 * Click handler that closes the popup stored in the activity's shared targetPopup field and
 * changes nothing else on the screen.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class CloseMenuListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    CloseMenuListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v2) {
        activity.targetPopup.dismiss();
    }
}
