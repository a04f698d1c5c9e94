/*
 * Runnable that DeleteCommentCallback posts through AsyncRun from onFailure; it hides the
 * activity's progress the same way the success task does.
 */
package cn.evrito.formhabits.world.activity;

class CommentDeleteFailDismissTask implements Runnable {

	final DeleteCommentCallback owner;

	CommentDeleteFailDismissTask(DeleteCommentCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hideProgress(false);
	}
}
