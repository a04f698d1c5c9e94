/*
 * Opens UserInfoActivity for one row's user through the adapter's startActivityWithIntent, passing
 * the UserInfo object under the extra "user_info"; putExtra accepts such an object only as a
 * Serializable or Parcelable value.
 */
package cn.evrito.formhabits.mine.adapter;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class UserInfoClickListener implements View.OnClickListener {

    final RecommendAdapter adapter;
    final UserInfo user;

    UserInfoClickListener(RecommendAdapter recommendAdapter, UserInfo user) {
        this.adapter = recommendAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.putExtra("user_info", user);
        adapter.startActivityWithIntent(UserInfoActivity.class, it, -1);
    }

}
