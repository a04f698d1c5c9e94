/*
 * Click handler for the fourth newbie-guide step: it removes the fourth overlay and then
 * broadcasts the plain "sign" action, which HabitUpdateReceiver handles by starting the ring timer
 * and calling signToday.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class SignClickListener implements View.OnClickListener{
    final JoinedHabitDetailsActivity activity;

    SignClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * 新手引导第四步：签到
     */
    @Override
    public void onClick(View v) {
        activity.contentLayout.removeView(activity.guideFourView);

        Intent intent = new Intent();
        intent.setAction("sign");
        activity.sendBroadcast(intent);
    }
}
