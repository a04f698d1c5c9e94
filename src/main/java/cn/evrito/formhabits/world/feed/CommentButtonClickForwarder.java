/*
 * Forwards a tap on whatever view it is attached to into a click on the holder's commentButton, so
 * both views share that button's click handler.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

class CommentButtonClickForwarder implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedViewHolder holder;

    CommentButtonClickForwarder(FeedAdapter adapter, FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.commentButton.performClick();
    }
}
