/*
 * Submits a sign record on click, passing the current habit's uhId, the text typed in recordEdit,
 * and the habit's habitId, in that order.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    RecordClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View okTextView) {
        fragment.submitSignRecord(fragment.habitInfo.getUhId(),
                fragment.recordEdit.getText().toString(),
                fragment.habitInfo.getHabitId());
    }
}
