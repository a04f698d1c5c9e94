/*
 * Click handler that dismisses the activity's targetPopup. It ignores the clicked view, so any
 * view can share this listener.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    ClosePopupListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v2) {
        activity.targetPopup.dismiss();
    }
}
