package cn.evrito.formhabits.world.activity;

import android.view.View;

class FeedOptionsClickListener implements View.OnClickListener {

	final FeedDetailActivity activity;

	FeedOptionsClickListener(FeedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same action as FeedMoreClickListener: opens the habit page for feedInfo.
		activity.openHabitDetail(activity.feedInfo);
	}
}
