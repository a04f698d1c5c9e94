package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.UserInfo;

class AddGroupMembersSelectAllClickListener implements View.OnClickListener {
    final AddGroupMembersActivity activity;

    AddGroupMembersSelectAllClickListener(AddGroupMembersActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing until the adapter exists, that is before the followed users have loaded or when
     * the user follows nobody. Each tap toggles allSelected, swaps the image, and applies one
     * selection value to every followed user before redrawing.
     */
    @Override
    public void onClick(View v) {
        int i;
        if (this.activity.adapter == null) {
            return;
        }
        if (this.activity.allSelected) {
            this.activity.allSelectImage.setImageResource(R.mipmap.fun_test_select);
            this.activity.allSelected = false;
            for (i = 0; i < this.activity.followedUsers.size(); i++) {
                ((UserInfo) this.activity.followedUsers.get(i)).setIsSelect(true);
            }
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        this.activity.allSelectImage.setImageResource(R.mipmap.fun_test_unselect);
        this.activity.allSelected = true;
        for (i = 0; i < this.activity.followedUsers.size(); i++) {
            ((UserInfo) this.activity.followedUsers.get(i)).setIsSelect(false);
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
