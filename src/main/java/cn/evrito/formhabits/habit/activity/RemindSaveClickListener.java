/*
 * Calls saveRemindSettings and then finishes RemindSettingActivity straight after it returns.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class RemindSaveClickListener implements View.OnClickListener{
    final RemindSettingActivity activity;
    RemindSaveClickListener(RemindSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
           activity.saveRemindSettings();
           activity.finish();
       }
}
