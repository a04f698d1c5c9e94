/*
 * Pull-to-refresh listener for FansActivity: each pull clears loadFromNet and refetches fans with
 * that false flag, and completeRefresh does nothing.
 */
package cn.evrito.formhabits.mine.activity;

class FansRefreshListener implements com.tuesda.walker.circlerefresh.CircleRefreshLayout.OnCircleRefreshListener {
	/**
	 * 下拉刷新
	 */
	@Override
	public void refreshing() {
		activity.loadFromNet = false;
		activity.fetchFans(activity.loadFromNet);
	}

	final FansActivity activity;

	FansRefreshListener(FansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void completeRefresh() {

	}

}
