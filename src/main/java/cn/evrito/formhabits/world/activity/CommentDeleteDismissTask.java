/*
 * Runnable that DeleteCommentCallback posts through AsyncRun after a delete reply, to hide the
 * activity's progress with false.
 */
package cn.evrito.formhabits.world.activity;

class CommentDeleteDismissTask implements Runnable {

	final DeleteCommentCallback owner;

	CommentDeleteDismissTask(DeleteCommentCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hideProgress(false);
	}
}
