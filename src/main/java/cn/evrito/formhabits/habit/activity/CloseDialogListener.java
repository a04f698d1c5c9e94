/*
 * Click handler that dismisses whatever PopupWindow the activity currently holds in its
 * targetPopup field; the clicked view is not used.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    CloseDialogListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.targetPopup.dismiss();
    }
}
