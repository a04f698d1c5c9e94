/*
 * Opens the detail screen for a feed that has a server id, choosing the screen by whether the feed
 * carries an image id. The tapped position is stored on the adapter first. Feeds without an id get
 * a toast instead of navigation.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.world.activity.FeedDetailActivity;
import cn.evrito.formhabits.world.activity.FeedDetailImageActivity;

class FeedDetailClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    final int position;
    
    FeedDetailClickListener(FeedAdapter adapter, FeedInfoRes feed, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(feed.getFeedId())) {
            adapter.currentPosition = position;
            // Only a null image id selects the text detail screen; this is a null check, not the
            // isEmpty check used for the feed id above.
            if (null == feed.getFeedImageId()) {
                adapter.startActivityWithExtra(FeedDetailActivity.class, "feed_detail", feed,
                        20001);
            } else {
                adapter.startActivityWithExtra(FeedDetailImageActivity.class, "feed_detail",
                        feed, 20001);
            }
        } else {
            adapter.showToast("暂时不可操作");
        }
    }
}
