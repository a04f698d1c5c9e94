/*
 * Click listener that opens AddFriendsActivity through the fragment's openActivity, ignoring which
 * view was clicked.
 */
package cn.evrito.formhabits.base;

import android.view.View;

import cn.evrito.formhabits.mine.activity.AddFriendsActivity;

class OpenAddFriendsClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    OpenAddFriendsClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.openActivity(AddFriendsActivity.class);
    }
}
