/*
 * Cancel button handler for the custom alert dialog on the statistics screen; it only dismisses
 * the dialog and leaves the activity's state untouched.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class ShareDialogCancelListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final CustomAlertDialog dialog;

    ShareDialogCancelListener(JoinedHabitStatisticsActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
