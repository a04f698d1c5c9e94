/*
 * Opens the add-group screen. It passes the edit screen's habitId and userHabitId as "habitId" and
 * "uHid" and uses request code 200, so the result comes back to the edit screen.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class OpenAddGroupListener implements View.OnClickListener {

    final EditGroupActivity activity;

    OpenAddGroupListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddGroupActivity.class);
        intent.putExtra("habitId", activity.habitId);
        intent.putExtra("uHid", activity.userHabitId);
        activity.startActivityForResult(intent, 200);
    }

}
