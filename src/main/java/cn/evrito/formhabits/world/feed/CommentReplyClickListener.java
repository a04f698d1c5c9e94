/*
 * Click handler that passes a tap to the adapter's onCommentClick, with the feed item and list
 * position captured when the listener was built.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;

class CommentReplyClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feedInfo;
    /**
     * The position is fixed at bind time and not re-read on click, so it refers to the row as it
     * was when the listener was created.
     */
    final int position;

    CommentReplyClickListener(FeedAdapter feedAdapter, FeedInfoRes feedInfoRes, int i) {
        this.adapter = feedAdapter;
        this.feedInfo = feedInfoRes;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.onCommentClick(this.feedInfo, this.position);
    }
}
