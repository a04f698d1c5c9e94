/*
 * Lets code toggle remindSwitch by sending message what 4000. performClick runs the switch's own
 * click listener just as a tap would, and other what values do nothing.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Handler;
import android.os.Message;

class RemindHandler extends Handler {//收到4000消息时点击提醒开关
    final RemindSettingActivity activity;
    RemindHandler(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4000:
                activity.remindSwitch.performClick();
                break;
        }
    }
}
