/*
 * Turns a tap on the dialog's confirm button into a new group. It reads the typed name and
 * collects the ids of the followed users whose select flag is set. It then closes the dialog and
 * passes both, with the activity's habit id, to submitGroup.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;

import java.util.ArrayList;

/**
 * "确定" of the group-name dialog in AddGroupActivity: builds the group from the typed name and
 * the ticked followed users.
 */
class GroupNameConfirmListener implements View.OnClickListener {
    final GroupNameDialogListener holder;

    GroupNameConfirmListener(GroupNameDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AddGroupActivity activity = holder.activity;
        String groupName = activity.groupNameEdit.getText().toString();
        ArrayList<String> ids = new ArrayList<String>();
        // When there is no user list, the id list stays empty and the group is still submitted
        // with just its name.
        if (activity.selectedUsers != null) {
            for (UserInfo info : activity.selectedUsers) {
                if (info.isSelect()) {
                    ids.add(info.getUserId());
                }
            }
        }
        activity.socialHelper.dismiss();
        activity.submitGroup(groupName, ids, activity.userHabitId);
    }
}
