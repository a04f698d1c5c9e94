/*
 * Click handler on GuideActivity that logs the third welcome-step analytics event and opens
 * LoginActivity for a result under request code 1001.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class GuideLoginClickListener
    implements android.view.View.OnClickListener
{

    final GuideActivity activity;

    GuideLoginClickListener(GuideActivity guideactivity)
    {
        super();
        activity = guideactivity;
    }

    public void onClick(View view)
    {
        AnalyticsEvents.trackWelcomeStep3(activity);
        activity.startActivityForResult(LoginActivity.class, 1001);
    }
}
