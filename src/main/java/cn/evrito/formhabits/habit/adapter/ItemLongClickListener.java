package cn.evrito.formhabits.habit.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener{

    final HabitListAdapter owner;
    final int position;

    ItemLongClickListener(HabitListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed, so a normal click can follow it.
        this.owner.listener.onItemLongClick(this.position);
        return false;
    }
}
