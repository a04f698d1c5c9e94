/*
 * UI-thread step of ResetActivity's countdown: updateCountDown(false) runs before countDownSeconds
 * is decremented by one.
 */
package cn.evrito.formhabits.login.activity;

class ResetCountdownTick
    implements Runnable
{

    final ResetCountdownTask task;

    ResetCountdownTick(ResetCountdownTask resetcountdowntask)
    {
        super();
        task = resetcountdowntask;
    }

    public void run()
    {
        task.activity.updateCountDown(false);
        ResetActivity resetactivity = task.activity;
        resetactivity.countDownSeconds = resetactivity.countDownSeconds - 1;
    }
}
