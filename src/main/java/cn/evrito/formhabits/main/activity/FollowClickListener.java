/*
 * Title-bar tab handler for the followed feed: it records an analytics event and tells the world
 * page to show sub-page 1.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class FollowClickListener implements View.OnClickListener {
    final MainActivity activity;

    FollowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AnalyticsEvents.trackWorld2(activity);

        activity.selectTab(1, 1);

    }

}
