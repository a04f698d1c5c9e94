/*
 * Turns a tap on its view into a click on the holder's feedImageView, so that image's own click
 * handler runs for both views.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

class FeedImageClickForwarder implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedViewHolder holder;

    FeedImageClickForwarder(FeedAdapter adapter, FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.feedImageView.performClick();
    }
}
