/*
 * Refresh click for the hot feeds view: it shows the loading view first, then requests the feeds
 * again.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class HotFeedsRefreshListener implements View.OnClickListener {

    final HotFeedsFrag fragment;

    HotFeedsRefreshListener(HotFeedsFrag  frag) { this.fragment = frag; }
    @Override
    public void onClick(View view) {
    	this.fragment.showLoadingView();
    	this.fragment.fetchFeeds();
    }
}
