/*
 * Popup menu item that opens the privacy setting screen with the current habitInfo under
 * "select_habit", passing -1 as the last argument, then dismisses the popup.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupPrivacyListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final PopupWindow popup;

    PopupPrivacyListener(JoinedHabitStatisticsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityWithExtra(PrivacySettingActivity.class, "select_habit", activity.habitInfo, -1);
        popup.dismiss();
    }
}
