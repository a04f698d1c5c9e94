/*
 * A tap hands this feed to adapter.openHabit; this listener sends no deletion request and does not
 * check the feed id.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;

class FeedDeleteClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    
    FeedDeleteClickListener(FeedAdapter adapter, FeedInfoRes feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        adapter.openHabit(feed);
    }
}
