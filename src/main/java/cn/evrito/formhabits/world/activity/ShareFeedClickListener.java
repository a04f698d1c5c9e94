/*
 * Builds and opens the share panel for the image feed, with a delete entry wired to
 * DeleteFeedCallback. Signed-out users are sent to login first.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class ShareFeedClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;

        ShareFeedClickListener(FeedDetailImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if(TextUtils.isEmpty(AppPrefs.getUid(activity))){
                activity.startActivity(LoginActivity.class);
                return;
            }
            final String picId = activity.feedInfo.getFeedImageId();
            final String imageUrl;
            // A bare image id is joined to the image host, while a null id or one already starting
            // with http falls back to the app icon. Example: "a1.jpg" becomes imageHost +
            // "a1.jpg", and an id starting with "http" gives appIconUrl.
            if (picId != null && !picId.startsWith("http")) {
                imageUrl = AppConfig.imageHost + picId;
            } else {
                imageUrl = AppConfig.appIconUrl;
            }
            // The page link carries the signed-in uid and the feed id as query parameters. The
            // publisher id and feed id go to showDeleteMenu along with the delete callback.
            activity.createSharePanel("我在玩Sample,快来和我一起养成好习惯吧!", activity.feedInfo.getFeedContent(), imageUrl,
                            "http://h5.sample.example/feed.html?userId=" + AppPrefs.getUid(activity) + "&feedId=" + activity.feedInfo.getFeedId()).showDeleteMenu(new
                            DeleteFeedCallback(this),
                    activity.feedInfo.getPublisherBO().getUserId(), activity.feedInfo.getFeedId());
        }
    }
