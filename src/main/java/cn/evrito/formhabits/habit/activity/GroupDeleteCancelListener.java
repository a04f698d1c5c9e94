/*
 * Cancel button of the group-delete dialog: its only effect is to dismiss the dialog it was built
 * with, leaving the activity open and the group untouched.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class GroupDeleteCancelListener implements View.OnClickListener {
    final GroupDeleteListener holder;
    final CustomAlertDialog dialog;

    GroupDeleteCancelListener(GroupDeleteListener holder, CustomAlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
