/*
 * Click handler on GuideActivity that logs the second welcome-step analytics event and opens
 * RegisterActivity for a result under request code 1001.
 */
package cn.evrito.formhabits.login.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class GuideRegisterClickListener
    implements android.view.View.OnClickListener
{

    final GuideActivity activity;

    GuideRegisterClickListener(GuideActivity guideactivity)
    {
        super();
        activity = guideactivity;
    }

    public void onClick(View view)
    {
        AnalyticsEvents.trackWelcomeStep2(activity);
        activity.startActivityForResult(RegisterActivity.class, 1001);
    }
}
