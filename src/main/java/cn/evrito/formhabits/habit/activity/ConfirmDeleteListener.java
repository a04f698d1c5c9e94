/*
 * Confirm button of the delete-group dialog. It hides the dialog stored in the activity's
 * socialAccount field, then asks the activity to delete the group at the row position fixed when
 * this listener was made.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/** 确定删除监听 */
class ConfirmDeleteListener implements View.OnClickListener {

    final GroupItemLongClickListener groupItemLongClickListener;

    /**
     * Row index of the long-pressed group; GroupItemLongClickListener builds a new instance for
     * every press so this matches the current row.
     */
    final int position;

    ConfirmDeleteListener(GroupItemLongClickListener groupItemLongClickListener, int position) {
        this.groupItemLongClickListener = groupItemLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        groupItemLongClickListener.activity.socialAccount.dismiss();
        groupItemLongClickListener.activity.deleteGroup(position);
    }
}
