/*
 * Closes the reminder dialog of BuildHabitRemindActivity without storing the picker's time, unlike
 * ConfirmClickListener, which stores it first.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BuildHabitRemindActivity activity;

    CancelClickListener(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.remindDialog.dismiss();
    }
}
