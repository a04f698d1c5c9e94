/*
 * A click listener whose onClick runs no code, so clicks on its view change nothing.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    NoOpClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View settingsImage) {

    }
}
