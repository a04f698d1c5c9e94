/*
 * Resend countdown runnable for ResetActivity. While countDownSeconds is non-zero, it runs a
 * ResetCountdownTick on the UI thread and posts countDownRunnable again after 1000 ms. At zero, it
 * resets the counter to 60 and calls updateCountDown(true) without reposting.
 */
package cn.evrito.formhabits.login.activity;

class ResetCountdownTask
    implements Runnable
{

    final ResetActivity activity;

    ResetCountdownTask(ResetActivity resetactivity)
    {
        super();
        activity = resetactivity;
    }

    public void run()
    {
        if (activity.countDownSeconds == 0)
        {
            activity.countDownSeconds = 60;
            activity.updateCountDown(true);
        } else
        {
            activity.runOnUiThread(new ResetCountdownTick(this));
            activity.handler.postDelayed(activity.countDownRunnable, 1000L);
        }
    }
}
