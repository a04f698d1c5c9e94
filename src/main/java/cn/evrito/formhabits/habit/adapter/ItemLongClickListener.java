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
        // Returning true consumes the long press, so no normal click follows it.
        this.owner.listener.onItemLongClick(this.position);
        return true;
    }
}
