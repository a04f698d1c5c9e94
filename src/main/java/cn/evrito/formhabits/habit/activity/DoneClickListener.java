package cn.evrito.formhabits.habit.activity;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final BuildPrivacySettingActivity activity;

    DoneClickListener(BuildPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as back: returns the chosen privacy value and closes the screen.
        activity.onBackPressed();
    }
}
