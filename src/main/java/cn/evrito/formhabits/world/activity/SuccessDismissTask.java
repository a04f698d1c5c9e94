/*
 * Runnable that hides the feed detail progress indicator; FeedDetailCallback schedules it after a
 * refresh reply arrives.
 */
package cn.evrito.formhabits.world.activity;

class SuccessDismissTask implements Runnable {
    final FeedDetailCallback parent;
    SuccessDismissTask(FeedDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity. hideProgress();
    }
}
