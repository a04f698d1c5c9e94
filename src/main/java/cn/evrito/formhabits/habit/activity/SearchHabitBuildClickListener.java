/*
 * Records the search analytics event, then opens BuildHabitActivity. It passes
 * SearchHabitActivity.keyword, the text of the last submitted search, as the "habitName" extra.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class SearchHabitBuildClickListener implements View.OnClickListener {
    final SearchHabitActivity activity;

    SearchHabitBuildClickListener(SearchHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackSearch2(this.activity);
        Intent intent = new Intent(this.activity, BuildHabitActivity.class);
        intent.putExtra("habitName", this.activity.keyword);
        this.activity.startActivity(intent);
    }
}
