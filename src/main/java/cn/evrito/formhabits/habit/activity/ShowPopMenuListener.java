/*
 * Click handler that opens the activity's popup menu anchored on the title bar view
 * R.id.ll_title_right, which it looks up on every click.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;

class ShowPopMenuListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    ShowPopMenuListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopMenu(activity.findViewById(R.id.ll_title_right));
    }
}
