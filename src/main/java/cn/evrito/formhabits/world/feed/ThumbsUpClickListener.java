/*
 * For a feed with a server id, a tap flips the like state through the adapter, plays the like
 * animation on likeIcon and sends the new state to the server.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.FeedInfoRes;

class ThumbsUpClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    final FeedViewHolder holder;
    
    ThumbsUpClickListener(FeedAdapter adapter, FeedInfoRes feed, FeedViewHolder holder) {
        this.adapter = adapter;
        this.feed = feed;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(feed.getFeedId())) {
            adapter.toggleThumbsUp(feed);
            Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.zan_anim);
            holder.likeIcon.startAnimation(animation);
            // isThumbsUp is read after toggleThumbsUp has run, so the request carries the state as
            // the toggle left it.
            adapter.sendThumbsUp(feed, feed.isThumbsUp());
        } else {
            adapter.showToast("暂时不可操作");
        }
    }
}
