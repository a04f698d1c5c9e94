/*
 * A tap asks the adapter to show its comment input for this feed with a fixed second argument of
 * -1; the feed id is not checked first.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;

class FeedCommentClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    
    FeedCommentClickListener(FeedAdapter adapter, FeedInfoRes feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        adapter.showCommentInput(feed,
                -1);
    }
}
