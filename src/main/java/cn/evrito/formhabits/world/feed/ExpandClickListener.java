package cn.evrito.formhabits.world.feed;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final FeedViewHolder holder;
    final int position;
    final FeedAdapter adapter;

    ExpandClickListener(FeedAdapter adapter, FeedViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The expanded area is shown and the icon hidden on this holder right away, then the
        // adapter publishes the feed at that position again.
        holder.expandLayout.setVisibility(View.VISIBLE);
        holder.expandIcon.setVisibility(View.GONE);
        adapter.publishFeed(position);
    }
}
