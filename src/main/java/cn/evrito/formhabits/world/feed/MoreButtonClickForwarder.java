/*
 * Turns a tap on its view into a click on the holder's moreButton, letting that button's click
 * handler serve both views.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

class MoreButtonClickForwarder implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedViewHolder holder;

    MoreButtonClickForwarder(FeedAdapter adapter, FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.moreButton.performClick();
    }
}
