package cn.evrito.formhabits.habit.activity;

import android.view.View;

class HabitActionClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    HabitActionClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the activity's startSocialBind, which shares to a WeChat chat.
        activity.startSocialBind();
    }
}
