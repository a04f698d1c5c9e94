/*
 * Cancel button of the rename dialog: it dismisses the shared activity.socialAccount dialog, which
 * GroupRenameListener keeps for reuse, and sends no rename.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/**
 * 取消修改分组名称对话框
 */
class GroupRenameCancelListener implements View.OnClickListener {
    final GroupRenameListener holder;

    GroupRenameCancelListener(GroupRenameListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.socialAccount.dismiss();
    }
}
