package cn.evrito.formhabits.habit.activity;

import android.view.View;

class TertiaryActionClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    TertiaryActionClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click. All the behavior is in the activity's showTertiaryAction.
        activity.shareToQq();
    }
}
