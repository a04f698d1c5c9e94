/*
 * Timer task, run on the Timer's own thread two seconds after a first back press, that sets
 * MainActivity's back-press counter back to 0.
 */
package cn.evrito.formhabits.main.activity;

import java.util.TimerTask;

class ClearBackCountTask extends TimerTask {
    final MainActivity activity;

    ClearBackCountTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }

}
