/*
 * Popup menu item that opens the habit days screen with the current habitInfo under
 * "select_habit", passing -1 as the last argument, then dismisses the popup.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupHabitDaysListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final PopupWindow popup;

    PopupHabitDaysListener(JoinedHabitStatisticsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityWithExtra(HabitDaysActivity.class, "select_habit", activity.habitInfo, -1);
        popup.dismiss();
    }
}
