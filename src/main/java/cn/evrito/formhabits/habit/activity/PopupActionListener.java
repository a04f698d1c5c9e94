/*
 * Popup menu item that asks the statistics screen to show its delete confirmation dialog and then
 * dismisses the popup it was created with.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupActionListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final PopupWindow popup;

    PopupActionListener(JoinedHabitStatisticsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
        popup.dismiss();
    }
}
