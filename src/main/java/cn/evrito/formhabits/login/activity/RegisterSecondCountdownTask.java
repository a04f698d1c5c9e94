/*
 * Resend countdown runnable for RegisterSecondActivity. While countDownSeconds is non-zero, it
 * runs a tick on the UI thread and posts the activity's countDownRunnable again after 1000 ms. At
 * zero, it resets the counter to 60 and calls updateCountDown(true) without reposting.
 */
package cn.evrito.formhabits.login.activity;

class RegisterSecondCountdownTask
    implements Runnable
{

    final RegisterSecondActivity activity;

    RegisterSecondCountdownTask(RegisterSecondActivity registersecondactivity)
    {
        super();
        activity = registersecondactivity;
    }

    public void run()
    {
        if (activity.countDownSeconds == 0)
        {
            activity.countDownSeconds = 60;
            activity.updateCountDown(true);
        } else
        {
            // Each tick lowers the counter by one. Starting from 60, sixty ticks bring it to 0,
            // and the next run resets it.
            activity.runOnUiThread(new RegisterSecondCountdownTick(this));
            activity.handler.postDelayed(activity.countDownRunnable, 1000L);
        }
    }
}
