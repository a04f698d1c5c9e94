/*
 * Cancel button of the delete-group dialog: hides the dialog held on the edit-group activity and
 * deletes nothing; the dialog object stays for reuse.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final GroupItemLongClickListener groupItemLongClickListener;

    DismissDialogListener(GroupItemLongClickListener groupItemLongClickListener) {
        this.groupItemLongClickListener = groupItemLongClickListener;
    }

    @Override
    public void onClick(View v) {
        groupItemLongClickListener.activity.socialAccount.dismiss();
    }
}
