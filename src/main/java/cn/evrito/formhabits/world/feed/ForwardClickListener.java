/*
 * Click listener that replays the click on the view holder's likeIcon, so tapping this view runs
 * whatever handler the like icon has.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedViewHolder viewHolder;

    ForwardClickListener(FeedAdapter feedAdapter, FeedViewHolder feedViewHolder) {
        this.adapter = feedAdapter;
        this.viewHolder = feedViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.viewHolder.likeIcon.performClick();
    }
}
