package cn.evrito.formhabits.habit.activity;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    SecondaryActionClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the activity's startSocialLogin, which shares to WeChat moments.
        activity.startSocialLogin();
    }
}
