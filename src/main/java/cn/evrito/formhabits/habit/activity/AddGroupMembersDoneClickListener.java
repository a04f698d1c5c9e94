package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;

import java.util.ArrayList;

/**
 * Title "完成" of AddGroupMembersActivity: collects the ids of the ticked followed users and
 * submits them to the group.
 */
class AddGroupMembersDoneClickListener implements View.OnClickListener {
    final AddGroupMembersActivity activity;

    AddGroupMembersDoneClickListener(AddGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIds = new ArrayList<String>();
        if (activity.followedUsers != null) {
            for (UserInfo info : activity.followedUsers) {
                if (info.isSelect()) {
                    activity.selectedIds.add(info.getUserId());
                }
            }
        }
        activity.submitMembers();
    }
}
