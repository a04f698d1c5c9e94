/*
 * Row click handler for FansListAdapter. It puts the bound UserInfo into an intent as the
 * user_info extra and asks the adapter to start UserInfoActivity with it, passing -1 as the
 * request value.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class ProfileClickListener implements View.OnClickListener {

    final FansListAdapter owner;
    final UserInfo userInfo;

    ProfileClickListener(FansListAdapter owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("user_info", this.userInfo);
        this.owner.startActivityWithIntent(UserInfoActivity.class, intent, -1);
    }
}
