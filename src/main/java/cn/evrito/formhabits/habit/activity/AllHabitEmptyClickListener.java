/*
 * Click listener tied to an AllHabitActivity whose onClick is empty, so taps on its view have no
 * effect.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class AllHabitEmptyClickListener implements View.OnClickListener {
    final AllHabitActivity activity;

    AllHabitEmptyClickListener(AllHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
