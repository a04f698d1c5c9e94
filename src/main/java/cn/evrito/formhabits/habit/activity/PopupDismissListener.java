/*
 * When the popup is dismissed, copies the activity's targetDays into habitInfo and redraws
 * progress from the total and the new target, so closing the popup commits the chosen value.
 */
package cn.evrito.formhabits.habit.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final JoinedHabitDetailsActivity activity;

    PopupDismissListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.habitInfo.setUhTargetdays(activity.targetDays);
        activity.updateProgress(activity.habitInfo.getUhTotaldays(), activity.habitInfo.getUhTargetdays());
    }
}
