/*
 * Confirm button of the rename dialog: it dismisses activity.socialAccount and calls renameGroup
 * with the text of activity.groupNameEdit and activity.groupId.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;

import java.util.ArrayList;

/**
 * 确定修改名称
 */
class GroupRenameConfirmListener implements View.OnClickListener {
    final GroupRenameListener holder;

    GroupRenameConfirmListener(GroupRenameListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArrayList<UserInfo> list = holder.activity.memberAdapter.getInfos();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                ids.add(list.get(i).getUserId());
            }
        }
        holder.activity.socialAccount.dismiss();
        // groupNameEdit is set when GroupRenameListener first inflates the dialog, and this button
        // exists only inside that dialog, so the field is already filled here.
        holder.activity.renameGroup(holder.activity.groupNameEdit.getText().toString(),
                holder.activity.groupId);
    }
}
