/*
 * Shows a confirm-delete dialog when a group row is long-pressed. The dialog is kept in the
 * edit-group activity's socialAccount field and shared by all presses. The cancel and confirm
 * listeners reach that dialog and the activity through this object's activity field, and confirm
 * deletes the group at the pressed row.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

/** 分组长按条目监听 */
class GroupItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final EditGroupActivity activity;

    GroupItemLongClickListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * The delete dialog is built once and shown again for each row pressed. Returning true consumes
     * the long press, so the item click does not fire as well.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        if (activity.socialAccount == null) {
            activity.socialAccount = new CustomAlertDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.delete_group_dialog, null, false);
            TextView del = (TextView) view.findViewById(R.id.btn_del_true);
            TextView cancel2 = (TextView) view.findViewById(R.id.btn_del_false);
            cancel2.setOnClickListener(new DismissDialogListener(this));
            // Carries the position of this first press; later presses replace this listener in the
            // else branch.
            del.setOnClickListener(new ConfirmDeleteListener(this, position));
            activity.socialAccount.setCustomView(view);
            activity.socialAccount.show();
        } else {
            // Only the confirm button is rewired, with the new position; the cancel listener from
            // the first press still works because it only dismisses. The button is found through
            // the dialog because the inflated view is not kept.
            activity.socialAccount.findViewById(R.id.btn_del_true).setOnClickListener(new ConfirmDeleteListener(this, position));
            activity.socialAccount.show();
        }
        return true;
    }
}
