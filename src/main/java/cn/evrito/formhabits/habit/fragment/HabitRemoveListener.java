/*
 * Drops the row at the given position from the adapter when the drag-sort list reports a removal.
 */
package cn.evrito.formhabits.habit.fragment;

import com.mobeta.android.dslv.DragSortListView;

class HabitRemoveListener implements DragSortListView.RemoveListener {

    final HabitFrag fragment;

    HabitRemoveListener(HabitFrag frag) { this.fragment = frag; }

    @Override
    public void remove(int position) {
        this.fragment.habitAdapter.removeHabit(position);

    }

}
