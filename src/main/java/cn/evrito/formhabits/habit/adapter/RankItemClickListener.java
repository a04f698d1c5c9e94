/*
 * Opens the detail screen for one ranked user. On click it puts that UserInfo into an Intent as
 * "user_info" and has the owning UserRankAdapter start UserInfoActivity with -1 as the third
 * argument.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class RankItemClickListener implements View.OnClickListener {

    final UserRankAdapter adapter;

    final UserInfo userInfo;

    RankItemClickListener(UserRankAdapter adapter,UserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("user_info", userInfo);
        adapter.startActivityWithIntent(UserInfoActivity.class, intent, -1);
    }
}
