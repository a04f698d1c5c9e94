/*
 * For a feed with a server id, records the tapped position on the adapter and asks the hosting
 * BaseActivity to show a large image anchored on the holder's avatarView.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;

class FeedItemActionListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    final int position;
    final FeedViewHolder holder;
    
    FeedItemActionListener(FeedAdapter adapter, FeedInfoRes feed, int position, FeedViewHolder holder) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(feed.getFeedId())) {
            adapter.currentPosition = position;
            // The position is stored even when activity is null and nothing is shown; the cast
            // requires the activity to be a BaseActivity.
            if (adapter.activity != null) {
                ((BaseActivity) adapter.activity).showLargeImage(holder.avatarView, feed);
            }
        } else {
            adapter.showToast("暂时不可操作");
        }
    }
}
