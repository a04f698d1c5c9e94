/*
 * Opens ThumbsUpActivity with the feed under feed_info and -1 as the last argument; feeds without
 * a server id ignore the tap silently.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.world.activity.ThumbsUpActivity;

class ThumbsUpListClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    
    ThumbsUpListClickListener(FeedAdapter adapter, FeedInfoRes feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(feed.getFeedId())) {
            adapter.startActivityWithExtra(ThumbsUpActivity.class, "feed_info", feed, -1);
        }
    }
}
