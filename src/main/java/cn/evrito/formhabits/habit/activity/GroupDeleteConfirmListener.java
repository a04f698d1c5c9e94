/*
 * Confirm button of the group-delete dialog built by GroupDeleteListener. It calls
 * removeSelectedMembers() on the holder's activity, dismisses the dialog and then finishes the
 * activity, in that order.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class GroupDeleteConfirmListener implements View.OnClickListener {
    final GroupDeleteListener holder;
    final CustomAlertDialog dialog;

    GroupDeleteConfirmListener(GroupDeleteListener holder, CustomAlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.activity.removeSelectedMembers();
        dialog.dismiss();
        holder.activity.finish();
    }
}
