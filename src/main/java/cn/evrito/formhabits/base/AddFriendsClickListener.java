/*
 * Click listener that asks the fragment to open AddFriendsActivity through its openActivity,
 * whatever view was clicked.
 */
package cn.evrito.formhabits.base;

import android.view.View;

import cn.evrito.formhabits.mine.activity.AddFriendsActivity;

class AddFriendsClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    AddFriendsClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.openActivity(AddFriendsActivity.class);
    }
}
