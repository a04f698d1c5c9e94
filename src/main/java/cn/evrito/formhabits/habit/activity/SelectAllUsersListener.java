/*
 * Toggle handler for the add-group screen's select-all control: it flips allSelected, swaps the
 * select image, gives every entry in selectedUsers one shared selection value and refreshes the
 * adapter.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;

class SelectAllUsersListener implements View.OnClickListener {
    final AddGroupActivity activity;

    SelectAllUsersListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // While the adapter is null, taps are ignored and allSelected keeps its value.
        if (activity.adapter != null) {
            // When allSelected is true every user is marked selected and the flag becomes false;
            // when it is false every user is unmarked and the flag becomes true.
            if (activity.allSelected) {
                activity.allSelectImage.setImageResource(R.mipmap.fun_test_select);
                activity.allSelected = false;
                for (int i = 0; i < activity.selectedUsers.size(); i++) {
                    activity.selectedUsers.get(i).setIsSelect(true);
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.allSelectImage.setImageResource(R.mipmap.fun_test_unselect);
                activity.allSelected = true;
                for (int i = 0; i < activity.selectedUsers.size(); i++) {
                    activity.selectedUsers.get(i).setIsSelect(false);
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
