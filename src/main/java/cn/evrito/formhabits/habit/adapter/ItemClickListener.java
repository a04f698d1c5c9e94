/*
 * Forwards a row click to the adapter's HabitItemListener, passing the position captured when the
 * row was bound.
 */
package cn.evrito.formhabits.habit.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final HabitListAdapter owner;
    final int position;

    ItemClickListener(HabitListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.listener.onItemClick(this.position);
    }
}
