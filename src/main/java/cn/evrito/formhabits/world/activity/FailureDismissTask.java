/*
 * Runnable that hides the feed detail progress indicator; FeedDetailCallback schedules it after a
 * failed refresh.
 */
package cn.evrito.formhabits.world.activity;

class FailureDismissTask implements Runnable {
    final FeedDetailCallback parent;
    FailureDismissTask(FeedDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity. hideProgress();
    }
}
