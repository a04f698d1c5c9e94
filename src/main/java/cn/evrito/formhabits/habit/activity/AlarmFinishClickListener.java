/*
 * Closes the AlarmActivity it was built with whenever its view is clicked; it has no other effect.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class AlarmFinishClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmFinishClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
