/*
 * Opens UserInfoActivity for a fans row, passing the row's own UserInfo under "user_info" and
 * FansAdapter.profileRequestCode as the request code.
 */
package cn.evrito.formhabits.mine.adapter;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class ProfileClickListener implements View.OnClickListener {
    final FansAdapter owner;
    final UserInfo info;

    ProfileClickListener(FansAdapter owner, UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("user_info", info);
        // The code is read at click time, so a change to the static field affects later clicks.
        owner.startActivityWithIntent(UserInfoActivity.class, intent, FansAdapter.profileRequestCode);
    }
}
