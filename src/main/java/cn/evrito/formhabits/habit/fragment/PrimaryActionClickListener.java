/*
 * Closes the emoji panel through the fragment's emoji handler on click; nothing else on screen
 * changes.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    PrimaryActionClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View settingsImage) {
        fragment.emojiHandler.closeEmojIcon();
    }
}
