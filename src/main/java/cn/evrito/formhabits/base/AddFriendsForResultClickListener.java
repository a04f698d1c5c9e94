/*
 * Click listener that asks the held activity to start AddFriendsActivity for a result under
 * request code 100; the clicked view is not used.
 */
package cn.evrito.formhabits.base;

import android.view.View;

import cn.evrito.formhabits.mine.activity.AddFriendsActivity;

class AddFriendsForResultClickListener implements View.OnClickListener {
    final BaseActivity activity;

    AddFriendsForResultClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.startActivityForResult(AddFriendsActivity.class, 100);

    }
}
