/*
 * Refreshes the activity's statistics, then has the activity schedule the next run, forming a
 * repeating loop.
 */
package cn.evrito.formhabits.fresco.sample;

class ActivityRefreshTask implements Runnable {
  final FrescoMainActivity activity;

  ActivityRefreshTask(FrescoMainActivity a) {
    activity = a;
  }

  @Override
  public void run() {
    activity.updateStats();
    activity.scheduleNextStatsUpdate();
  }
}
