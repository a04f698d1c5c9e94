/*
 * Turns a tap on the view it is attached to into a click on the holder's contentText, so both
 * views run the text view's own click handler.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

class ContentTextClickForwarder implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedViewHolder holder;

    ContentTextClickForwarder(FeedAdapter adapter, FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.contentText.performClick();
    }
}
