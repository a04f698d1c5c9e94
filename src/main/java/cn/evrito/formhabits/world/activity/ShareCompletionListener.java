/*
 * Confirm callback from the share panel's delete menu: it shows progress, then asks HabitApi to
 * delete the current feed with type "1", and DeleteFeedCallback2 handles the reply.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.socialaccount.ConfirmCallback;
import cn.evrito.formhabits.util.HabitApi;

class ShareCompletionListener implements ConfirmCallback {

	final ShareFeedClickListener2 owner;

	ShareCompletionListener(ShareFeedClickListener2 owner) {
		this.owner = owner;
	}
	@Override
	public void onConfirm() {
		owner.activity.showProgress("正在操作中...", true);
		HabitApi habitApi = HabitApi.getInstance(owner.activity);
		habitApi.deleteFeed(new DeleteFeedCallback2(this), owner.activity.feedInfo.getFeedId(), "1");
	}

}
