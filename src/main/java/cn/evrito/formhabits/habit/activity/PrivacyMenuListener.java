/*
 * Menu-item click handler that opens PrivacySettingActivity with the current habit under the
 * select_habit extra and -1 as the last argument, then dismisses the menu popup it was built with.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.PopupWindow;

class PrivacyMenuListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;
    final PopupWindow popup;

    PrivacyMenuListener(JoinedHabitDetailsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityWithExtra(PrivacySettingActivity.class, "select_habit", activity.habitInfo, -1);
        popup.dismiss();
    }
}
