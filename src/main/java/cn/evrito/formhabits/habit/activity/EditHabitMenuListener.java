/*
 * Menu-item click handler that opens an edit screen for the current habit and then closes the menu
 * popup it was built with.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.PopupWindow;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.util.AppPrefs;

class EditHabitMenuListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;
    final PopupWindow popup;

    EditHabitMenuListener(JoinedHabitDetailsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackHabitInfo3(activity);
        // The uid match picks ModifyHabitActivity. A null habitInfo or a different creator id
        // falls to the else branch, so HabitSettingActivity can be started with a null habit
        // extra.
        if (activity.habitInfo != null && AppPrefs.getUid(activity).equals(activity.habitInfo.getHabitUserId())) {//是自己创建的习惯
            activity.startActivityWithExtra(ModifyHabitActivity.class, "select_habit", activity.habitInfo, -1);
        } else {
            activity.startActivityWithExtra(HabitSettingActivity.class, "select_habit", activity.habitInfo, -1);
        }
        popup.dismiss();
    }
}
