/*
 * Turns a tap on a habit list row into a launch of JoinedHabitStatisticsActivity carrying that
 * row's habit, unless the adapter is missing or in edit mode.
 */
package cn.evrito.formhabits.habit.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;

import java.io.Serializable;

class HabitItemClickListener implements AdapterView.OnItemClickListener {
    final HabitFrag fragment;

    HabitItemClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (fragment.habitAdapter == null || fragment.habitAdapter.isEditMode()) {
            return;
        }

        Intent intent = new Intent(fragment.activity,
                JoinedHabitStatisticsActivity.class);
        // List positions run one ahead of habitList indices: position 3 sends habitList.get(2),
        // while position 0 or a position past the list end opens nothing.
        if (position - 1 >= 0 && (position - 1) < fragment.habitList.size()) {
            intent.putExtra("habit", (Serializable) fragment.habitList.get(position - 1));// 传habit
            fragment.startActivity(intent);
        }
    }
}
