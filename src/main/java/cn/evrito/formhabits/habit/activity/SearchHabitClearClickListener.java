/*
 * Empties SearchHabitActivity's search box. The stored keyword and any results on screen are left
 * as they are.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class SearchHabitClearClickListener implements View.OnClickListener {
    final SearchHabitActivity activity;

    SearchHabitClearClickListener(SearchHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchEdit.setText("");
    }
}
