/*
 * Opens AddGroupMembersActivity for this group, passing activity.groupId as the "groupId" extra,
 * with request code 100 so the returned result carries that code.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

/**
 * 添加组员
 */
class GroupAddMembersListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupAddMembersListener(GroupDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent =
                new Intent(activity, AddGroupMembersActivity.class);
        intent.putExtra("groupId", activity.groupId);
        activity.startActivityForResult(intent, 100);
    }
}
