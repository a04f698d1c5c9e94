/*
 * Holds a reference to the group edit activity for a click listener whose handler leaves all state
 * unchanged.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class ModifyGroupClickListener implements View.OnClickListener {
    final ModifyGroupActivity activity;

    ModifyGroupClickListener(ModifyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
