/*
 * Authorization callback that holds an intent and starts it from the activity only once
 * authorization succeeds.
 */
package cn.evrito.formhabits.base;

import android.content.Intent;

import cn.evrito.formhabits.socialaccount.AuthSuccessCallback;

class StartActivityCallback implements AuthSuccessCallback {
    final BaseActivity activity;
    final Intent intent;

    StartActivityCallback(BaseActivity baseActivity, Intent intent) {
        this.activity = baseActivity;
        this.intent = intent;
    }

    @Override
    public void onAuthSuccess() {
        this.activity.startActivity(this.intent);
    }
}
