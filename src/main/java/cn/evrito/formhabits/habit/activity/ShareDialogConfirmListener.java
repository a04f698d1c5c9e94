/*
 * Confirm-button handler for a CustomAlertDialog: it dismisses the dialog first and then has the
 * activity reload the habit through refreshHabit.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class ShareDialogConfirmListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;
    final CustomAlertDialog dialog;

    ShareDialogConfirmListener(JoinedHabitDetailsActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.refreshHabit();
    }
}
