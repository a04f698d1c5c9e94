/*
 * Click handler that asks the ranking fragment to fetch the habit ranking again.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class RankRefreshListener implements View.OnClickListener {

    final HabitRankFrag fragment;

    RankRefreshListener(HabitRankFrag  frag) { this.fragment = frag; }

    @Override
    public void onClick(View view) {
        this.fragment.fetchRank();
    }
}
