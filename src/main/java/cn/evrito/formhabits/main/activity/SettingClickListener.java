/*
 * Opens SettingActivity from the mine page's title-bar button, then records an analytics event.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.mine.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.startActivity(SettingActivity.class);
        AnalyticsEvents.trackMy3(activity);

    }

}
