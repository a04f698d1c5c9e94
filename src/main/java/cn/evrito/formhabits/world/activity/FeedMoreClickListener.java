package cn.evrito.formhabits.world.activity;

import android.view.View;

class FeedMoreClickListener implements View.OnClickListener {

	final FeedDetailActivity activity;

	FeedMoreClickListener(FeedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same action as FeedOptionsClickListener: opens the habit page for feedInfo.
		activity.openHabitDetail(activity.feedInfo);
	}
}
