package cn.evrito.formhabits.habit.activity;

import android.view.View;

class QuaternaryActionClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    QuaternaryActionClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the activity's shareWithShareActivity, which shares to Weibo.
        activity.shareWithShareActivity();
    }
}
