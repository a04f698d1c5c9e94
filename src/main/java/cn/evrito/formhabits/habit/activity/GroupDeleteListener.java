/*
 * Opens a confirmation dialog for deleting the group. Each click builds a new CustomAlertDialog
 * from R.layout.delete_dialog. btn_del_true is wired to GroupDeleteConfirmListener and
 * btn_del_false to GroupDeleteCancelListener. Both get this listener and the same dialog, so they
 * can reach the activity and dismiss that dialog.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

/**
 * 删除分组
 */
class GroupDeleteListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDeleteListener(GroupDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        final CustomAlertDialog dialog = new CustomAlertDialog(activity);
        View customView = LayoutInflater.from(activity).inflate(R.layout.delete_dialog, null, false);
        TextView tv_sure = (TextView) customView.findViewById(R.id.btn_del_true);
        TextView tv_cancel = (TextView) customView.findViewById(R.id.btn_del_false);
        tv_sure.setOnClickListener(new GroupDeleteConfirmListener(this, dialog));
        tv_cancel.setOnClickListener(new GroupDeleteCancelListener(this, dialog));
        dialog.setCustomView(customView);
        dialog.show();
    }
}
