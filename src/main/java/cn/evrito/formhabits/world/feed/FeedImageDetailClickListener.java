/*
 * Same navigation as FeedDetailClickListener: with a non-empty feed id it stores the position on
 * the adapter and opens FeedDetailActivity for a null image id or FeedDetailImageActivity
 * otherwise, both with extra key feed_detail and 20001. Without a feed id the tap is silently
 * ignored, with no toast.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.world.activity.FeedDetailActivity;
import cn.evrito.formhabits.world.activity.FeedDetailImageActivity;

class FeedImageDetailClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    final int position;
    
    FeedImageDetailClickListener(FeedAdapter adapter, FeedInfoRes feed, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(feed.getFeedId())) {
            adapter.currentPosition = position;
            if (null == feed.getFeedImageId()) {
                adapter.startActivityWithExtra(FeedDetailActivity.class, "feed_detail", feed,
                        20001);
            } else {
                adapter.startActivityWithExtra(FeedDetailImageActivity.class, "feed_detail",
                        feed, 20001);
            }
        }
    }
}
