package cn.evrito.formhabits.mine.activity;

class AttentionRefreshListener implements com.tuesda.walker.circlerefresh.h {
	final AttentionActivity activity;

	AttentionRefreshListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {

	}

	@Override
	public void b() {
		// Pull-down sets loadFromNet to false and passes that value to fetchFollows.
		activity.loadFromNet = false;
		activity.fetchFollows(activity.loadFromNet);
	}

}
