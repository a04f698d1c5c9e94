/*
 * Shows the dialog for renaming a group. The first click builds a CustomAlertDialog from
 * R.layout.dialog_edit_group, sets its title, stores it in activity.socialAccount and stores the
 * name field in activity.groupNameEdit. It also wires the cancel and confirm listeners, which
 * reach the activity through this listener. Later clicks show the same dialog again, so text typed
 * earlier remains.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

/**
 * 修改分组名称
 */
class GroupRenameListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupRenameListener(GroupDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The null check means one dialog per activity, and its button listeners are attached only
        // once.
        if (activity.socialAccount == null) {
            activity.socialAccount =
                    new CustomAlertDialog(activity);
            View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_group, null, false);
            TextView title = (TextView) customView.findViewById(R.id.txt_group_name);
            title.setText("修改分组名称");
            activity.groupNameEdit = (EditText) customView.findViewById(R.id.edit_group_name);
            TextView tv_cancel = (TextView) customView.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) customView.findViewById(R.id.tv_sure);
            tv_cancel.setOnClickListener(new GroupRenameCancelListener(this));
            tv_sure.setOnClickListener(new GroupRenameConfirmListener(this));
            activity.socialAccount.setCustomView(customView);
            activity.socialAccount.show();
        } else {
            activity.socialAccount.show();
        }
    }
}
