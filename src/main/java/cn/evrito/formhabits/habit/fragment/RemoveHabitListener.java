/*
 * Long-press menu item that opens the delete confirmation for the long-pressed habit, then closes
 * the menu.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class RemoveHabitListener implements View.OnClickListener {

    final HabitFrag  fragment;

    RemoveHabitListener(HabitFrag  frag) { this.fragment = frag; }
    @Override
    public void onClick(View view) {
        this.fragment.showDeleteDialog(this.fragment.habitIndex);
        this.fragment.longClickMenu.dismiss();
    }
}
