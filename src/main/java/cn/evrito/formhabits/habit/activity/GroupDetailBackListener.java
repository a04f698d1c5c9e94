/*
 * Back button handler that finishes GroupDetailActivity directly, without setting any result.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/**
 * 后退
 */
class GroupDetailBackListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailBackListener(GroupDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
