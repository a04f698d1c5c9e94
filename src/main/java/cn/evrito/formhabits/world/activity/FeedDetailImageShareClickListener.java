/*
 * Tap handler for FeedDetailImageActivity that sends signed-out users to the login page and
 * otherwise asks the activity to show the feed's image large; nothing is shared in this code.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class FeedDetailImageShareClickListener implements View.OnClickListener {
    final FeedDetailImageActivity activity;

    FeedDetailImageShareClickListener(FeedDetailImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 分享前进行登录校验
        if(TextUtils.isEmpty(AppPrefs.getUid(activity))){
            activity.startActivity(LoginActivity.class);
            // Returning here keeps a signed-out user from reaching the large image view.
            return;
        }
        // The listener sits on feedImage: the feed's image is shown large.
        activity.showLargeImage(activity.feedImage, activity.feedInfo);
    }
}
