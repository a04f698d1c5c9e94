/*
 * Opens the detail screen for a tapped group. It reads the group at the tapped position from the
 * activity's groups list, passes its name and id as "groupName" and "groupId", and starts the
 * screen with request code 100.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.evrito.formhabits.bean.PrivacyGroup;

/** 分组条目监听 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {

    final EditGroupActivity activity;

    GroupItemClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GroupDetailActivity.class);
        // Position indexes activity.groups directly, so this list must match the one given to the
        // list adapter; LoadGroupsCallback sets both together.
        intent.putExtra("groupName", ((PrivacyGroup) activity.groups.get(position)).getPrivacyGroupName());
        intent.putExtra("groupId", ((PrivacyGroup) activity.groups.get(position)).getPrivacyGroupId());
        activity.startActivityForResult(intent, 100);
    }
}
