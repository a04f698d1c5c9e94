/*
 * Converts a plain tap on its view into a long click on the holder's commentIcon, so the icon's
 * long-click handler runs.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

class LongClickForwarder implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedViewHolder holder;

    LongClickForwarder(FeedAdapter adapter, FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.commentIcon.performLongClick();
    }
}
