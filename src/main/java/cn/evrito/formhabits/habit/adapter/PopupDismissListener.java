/*
 * Restores full window opacity when a popup is dismissed, undoing dimming applied through the same
 * owner method.
 */
package cn.evrito.formhabits.habit.adapter;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final HabitListAdapter2 owner;

    PopupDismissListener(HabitListAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1.0f);
    }
}
