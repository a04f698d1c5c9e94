/*
 * One countdown step for RegisterSecondCountdownTask, run on the UI thread. updateCountDown(false)
 * runs before countDownSeconds is decremented, so the display shows the value from before the
 * decrement.
 */
package cn.evrito.formhabits.login.activity;

class RegisterSecondCountdownTick
    implements Runnable
{

    final RegisterSecondCountdownTask countdown;

    RegisterSecondCountdownTick(RegisterSecondCountdownTask registersecondcountdowntask)
    {
        super();
        countdown = registersecondcountdowntask;
    }

    public void run()
    {
        countdown.activity.updateCountDown(false);
        RegisterSecondActivity registersecondactivity = countdown.activity;
        registersecondactivity.countDownSeconds = registersecondactivity.countDownSeconds - 1;
    }
}
