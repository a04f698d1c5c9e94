/*
 * Opens the habit popup menu on a long press, unless the adapter is in edit mode. It records which
 * habit was pressed so the menu items know their target.
 */
package cn.evrito.formhabits.habit.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class HabitLongClickListener implements AdapterView.OnItemLongClickListener{

    final HabitFrag fragment;

    HabitLongClickListener (HabitFrag frag) { this.fragment = frag; }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view, int position, long id) {
        if (this.fragment.habitAdapter != null
                && !this.fragment.habitAdapter.isEditMode()) {
            // the list has a header row, so positions are shifted by one
            this.fragment.habitIndex = position - 1;
            // Dims the window to 0.6 alpha while the menu is open.
            this.fragment.setWindowAlpha(0.6f);
            this.fragment.longClickMenu
                    .setBackgroundDrawable(new BitmapDrawable());
            this.fragment.longClickMenu.setFocusable(true);
            this.fragment.longClickMenu.showAtLocation(view, Gravity.CENTER, 0, 0);
            this.fragment.longClickMenu.update();
        }
        // Returning true in every case, edit mode included, marks the long press as consumed.
        return true;
    }

}
