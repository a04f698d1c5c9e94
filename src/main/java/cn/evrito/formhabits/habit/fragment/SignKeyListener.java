package cn.evrito.formhabits.habit.fragment;

import android.text.method.DigitsKeyListener;

/**
 * The record field of the sign view takes numbers only, with a decimal point.
 */
class SignKeyListener extends DigitsKeyListener {
    final HabitFrag fragment;

    SignKeyListener(HabitFrag fragment) {
        super(false, true);
        this.fragment = fragment;
    }
}
