/*
 * Opens EditGroupActivity from PrivacySettingActivity with the habit's uhId and habitId as extras,
 * using request code 100 so the result comes back to PrivacySettingActivity.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class EditGroupClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;
    EditGroupClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent=new Intent(activity,EditGroupActivity.class);
        intent.putExtra("uHid",activity.habitInfo.getUhId());
        intent.putExtra("habitId", activity.habitId);
        activity.startActivityForResult(intent, 100);
    }
}
