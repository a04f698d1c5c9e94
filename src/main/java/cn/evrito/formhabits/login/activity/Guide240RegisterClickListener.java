/*
 * Click handler on GuideActivity240 that records the second welcome-step analytics event. It then
 * opens RegisterActivity for a result with request code 1001, which the login button shares.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class Guide240RegisterClickListener
    implements android.view.View.OnClickListener
{

    final GuideActivity240 activity;

    Guide240RegisterClickListener(GuideActivity240 guideactivity240)
    {
        super();
        activity = guideactivity240;
    }

    public void onClick(View view)
    {
        AnalyticsEvents.trackWelcomeStep2(activity);
        activity.startActivityForResult(RegisterActivity.class, 1001);
    }
}
