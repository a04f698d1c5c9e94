/*
 * Handler for GuideActivity's posted messages, dispatched by code. 1001 starts the splash
 * animation. 2001 opens MainActivity with a fade and finishes the guide. Any other code is
 * dropped.
 */
package cn.evrito.formhabits.login.activity;

import android.os.Handler;
import android.os.Message;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.main.activity.MainActivity;

class GuideHandler extends Handler
{

    final GuideActivity activity;

    GuideHandler(GuideActivity guideactivity)
    {
        super();
        activity = guideactivity;
    }

    public void handleMessage(Message message)
    {
        // Only case 2001 breaks out of the switch; every other case returns, so the navigation
        // below runs for 2001 alone.
        switch (message.what)
        {
        default:
            return;

        case 1001:
            activity.startSplashAnimation();
            return;

        case 2001:
            super.handleMessage(message);
            break;
        }
        activity.startActivity(MainActivity.class);
        activity.finish();
        activity.overridePendingTransition(R.anim.out_alpha, R.anim.enter_alpha);
    }
}
