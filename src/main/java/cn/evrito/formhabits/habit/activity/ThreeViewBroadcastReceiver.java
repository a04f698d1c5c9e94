/*
 * Broadcast receiver for the newbie guide's sign-in result broadcasts. showthreeviewok removes the
 * fourth guide overlay and shows the third step; showthreeviewno reaches an empty branch.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThreeViewBroadcastReceiver extends BroadcastReceiver {
    final JoinedHabitDetailsActivity activity;

    ThreeViewBroadcastReceiver(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("showthreeviewok".equals(intent.getAction())) {
            activity.contentLayout.removeView(activity.guideFourView);
            activity.showThirdGuide();
        } else if ("showthreeviewno".equals(intent.getAction())) {

        }
    }
}
