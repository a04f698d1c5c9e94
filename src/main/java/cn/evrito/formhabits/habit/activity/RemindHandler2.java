package cn.evrito.formhabits.habit.activity;

import android.os.Handler;
import android.os.Message;

class RemindHandler2 extends Handler {//收到4000消息时点击提醒开关
    final BuildHabitRemindActivity activity;
    RemindHandler2(BuildHabitRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4000:
                // performClick runs the switch's click listener, as a user tap would.
                activity.remindSwitch.performClick();
                break;
        }
    }
}
