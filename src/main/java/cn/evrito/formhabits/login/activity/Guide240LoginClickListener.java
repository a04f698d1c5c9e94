/*
 * Click handler on GuideActivity240 that records the third welcome-step analytics event. It then
 * opens LoginActivity for a result with request code 1001, the same code the register button uses.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class Guide240LoginClickListener
    implements android.view.View.OnClickListener
{

    final GuideActivity240 activity;

    Guide240LoginClickListener(GuideActivity240 guideactivity240)
    {
        super();
        activity = guideactivity240;
    }

    public void onClick(View view)
    {
        AnalyticsEvents.trackWelcomeStep3(activity);
        activity.startActivityForResult(LoginActivity.class, 1001);
    }
}
