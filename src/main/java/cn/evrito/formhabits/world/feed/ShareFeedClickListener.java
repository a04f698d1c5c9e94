/*
 * For a feed with a server id, opens the share panel with a fixed title, the feed text, a preview
 * image URL and a link built from the current user id and feed id. It then attaches a delete menu,
 * given the publisher's id and feed id, whose confirmation runs ShareCallbackHandler.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.util.AppPrefs;

class ShareFeedClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    
    ShareFeedClickListener(FeedAdapter adapter, FeedInfoRes feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(feed.getFeedId())) {
            String imageUrl;
            String imageId = feed.getFeedImageId();
            // Empty image ids and ids already starting with http fall back to the app icon; other
            // ids are treated as keys on imageHost, e.g. abc.jpg becomes imageHost + abc.jpg.
            if (TextUtils.isEmpty(imageId) || imageId.startsWith("http")) {
                imageUrl = AppConfig.appIconUrl;
            } else {
                imageUrl = AppConfig.imageHost + imageId;
            }
            ((BaseActivity) adapter.activity).createSharePanel("我在玩NEW,快来和我一起养成好习惯吧!",
                    feed.getFeedContent(), imageUrl,
                    "http://h5.habitfeed.example/feed.html?userId=" + AppPrefs.getUid(adapter.activity)
                            + "&feedId=" + feed.getFeedId()).showDeleteMenu(new ShareCallbackHandler(this),
                    feed.getPublisherBO().getUserId(), feed.getFeedId());
        } else {
            adapter.showToast("暂时不可操作");
        }
    }
}
