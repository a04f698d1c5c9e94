/*
 * Opens a dialog for typing a group name on the add-group screen. The dialog, its name field and
 * both button listeners are built on the first click and stored on the activity as socialHelper
 * and groupNameEdit. Later clicks reshow the same dialog, so any text left in the field is still
 * there. The cancel and confirm listeners receive this object to reach the activity.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

/** 弹出编辑分组名称对话框 */
class GroupNameDialogListener implements View.OnClickListener {

    final AddGroupActivity activity;

    GroupNameDialogListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    /** 首先判断对话框是否初始化过，如果没有，那么初始化并弹出，如果初始化过，那么直接弹出对话框 */
    @Override
    public void onClick(View v) {
        if (activity.socialHelper == null) {
            activity.socialHelper = new CustomAlertDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_group, null, false);
            TextView textView = (TextView) view.findViewById(R.id.txt_group_name);
            textView.setText("设置分组名称");
            // Stored on the activity so code outside this method can read the entered name; it
            // stays null until the first click.
            activity.groupNameEdit = (EditText) view.findViewById(R.id.edit_group_name);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView sure = (TextView) view.findViewById(R.id.tv_sure);
            cancel.setOnClickListener(new RenameDialogDismissListener(this));
            sure.setOnClickListener(new GroupNameConfirmListener(this));
            activity.socialHelper.setCustomView(view);
            activity.socialHelper.show();
        } else {
            activity.socialHelper.show();
        }

    }

}
