/*
 * Opens JoinedHabitStatisticsActivity for the fragment's current habit, then hides the sign view.
 */
package cn.evrito.formhabits.habit.fragment;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;

class StatisticsClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    StatisticsClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View statisticsBtn) {
        Intent intent = new Intent(fragment.getActivity(),
                JoinedHabitStatisticsActivity.class);
        intent.putExtra("habit", fragment.habitInfo);
        fragment.startActivity(intent);
        // The view is hidden right after startActivity, so the sign panel is already closed when
        // the user comes back to this fragment.
        fragment.signView.setVisibility(View.GONE);
    }
}
