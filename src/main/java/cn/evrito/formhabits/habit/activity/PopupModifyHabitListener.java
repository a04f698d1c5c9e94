/*
 * Popup menu item that logs an analytics event, opens either the habit edit screen or the habit
 * settings screen, and then dismisses the popup.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.PopupWindow;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.util.AppPrefs;

class PopupModifyHabitListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final PopupWindow popup;

    PopupModifyHabitListener(JoinedHabitStatisticsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackHabitInfo3(activity);
        // Only the habit's creator may modify it; others get the settings page
        if (activity.habitInfo != null && AppPrefs.getUid(activity).equals(activity.habitInfo.getHabitUserId())) {
            // The uid from AppPrefs is the receiver of equals, so a null creator id simply fails
            // the match.
            activity.startActivityWithExtra(ModifyHabitActivity.class, "select_habit", activity.habitInfo, -1);
        } else {
            // A null habitInfo also lands here, so the settings screen receives a null habit
            // extra.
            activity.startActivityWithExtra(HabitSettingActivity.class, "select_habit", activity.habitInfo, -1);
        }

        popup.dismiss();
    }
}
