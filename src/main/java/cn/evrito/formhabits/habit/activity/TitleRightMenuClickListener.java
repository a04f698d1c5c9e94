/*
 * Opens the statistics screen's popup menu anchored to the title bar's right area, which is looked
 * up by id on each click.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;

class TitleRightMenuClickListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;

    TitleRightMenuClickListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showPopMenu(activity.findViewById(R.id.ll_title_right));
    }
}
