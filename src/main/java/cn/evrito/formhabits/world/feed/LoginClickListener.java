/*
 * Click listener that opens LoginActivity through the adapter with request code 1001, so the
 * result can be matched by that code.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

import cn.evrito.formhabits.login.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final FeedAdapter adapter;

    LoginClickListener(FeedAdapter feedAdapter) {
        this.adapter = feedAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.startActivity(LoginActivity.class, 1001);
    }
}
