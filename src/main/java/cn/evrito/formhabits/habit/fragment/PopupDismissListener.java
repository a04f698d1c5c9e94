/*
 * When the popup is dismissed, it restores the fragment's window alpha to fully opaque, undoing
 * any dimming.
 */
package cn.evrito.formhabits.habit.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final HabitFrag fragment;

    PopupDismissListener(HabitFrag  frag) { this.fragment = frag; }

    @Override
    public void onDismiss() {
        this.fragment.setWindowAlpha(1.0f);
    }

}
