/*
 * Closes the long-press habit menu without taking any action on the selected habit.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final HabitFrag fragment;

    DismissClickListener(HabitFrag  frag) { this.fragment = frag; }
    @Override
    public void onClick(View view) {
        this.fragment.longClickMenu.dismiss();
    }
}
