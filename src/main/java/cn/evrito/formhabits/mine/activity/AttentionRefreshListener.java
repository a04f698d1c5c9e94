/*
 * On each pull it sets the activity's loadFromNet to false and refetches follows with that flag;
 * completeRefresh does nothing.
 */
package cn.evrito.formhabits.mine.activity;

class AttentionRefreshListener implements com.tuesda.walker.circlerefresh.CircleRefreshLayout.OnCircleRefreshListener {
	final AttentionActivity activity;

	AttentionRefreshListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void completeRefresh() {

	}

	@Override
	public void refreshing() {
		activity.loadFromNet = false;
		activity.fetchFollows(activity.loadFromNet);
	}

}
