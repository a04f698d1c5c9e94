/*
 * Handler that, for any message it receives, opens MainActivity from GuideActivity240, finishes
 * the guide and applies a fade. It never inspects message.what.
 */
package cn.evrito.formhabits.login.activity;

import android.os.Handler;
import android.os.Message;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.main.activity.MainActivity;

class Guide240Handler extends Handler
{

    final GuideActivity240 activity;

    Guide240Handler(GuideActivity240 guideactivity240)
    {
        super();
        activity = guideactivity240;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        activity.startActivity(MainActivity.class);
        activity.finish();
        // The transition override is called right after startActivity and finish, so the fade
        // applies to this switch.
        activity.overridePendingTransition(R.anim.out_alpha, R.anim.enter_alpha);
    }
}
