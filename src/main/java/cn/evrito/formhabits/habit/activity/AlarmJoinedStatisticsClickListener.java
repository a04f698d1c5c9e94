/*
 * Opens JoinedHabitStatisticsActivity for the alarm's habit, passing AlarmActivity.habitInfo under
 * the "habit" extra. It then finishes the alarm screen, so the statistics screen replaces it
 * instead of opening above it.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class AlarmJoinedStatisticsClickListener implements View.OnClickListener {
    final AlarmActivity activity;

    AlarmJoinedStatisticsClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("habit", this.activity.habitInfo);
        intent.setClass(this.activity, JoinedHabitStatisticsActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
