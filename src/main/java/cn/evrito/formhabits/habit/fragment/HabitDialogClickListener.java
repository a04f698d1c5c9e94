/*
 * Opens the fragment's time picker when the current habit's id, parsed from text, is 15, 16 or
 * 186; a null id or any other number does nothing.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class HabitDialogClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    HabitDialogClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View settingsImage) {
        if (fragment.habitInfo.getHabitId() != null) {
            int id = Integer.parseInt(fragment.habitInfo.getHabitId());
            if (id == 16 || id == 15 || id == 186) {
                fragment.timePicker.show();
            }
        }
    }
}
