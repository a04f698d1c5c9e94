/*
 * Retry click on the empty view shown after a failed ranking request; it fetches the ranking
 * again.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class RankFailRetryListener implements View.OnClickListener {

    final RankCallback parent;

    RankFailRetryListener(RankCallback par) { this.parent = par; }

    @Override
    public void onClick(View view) {
        this.parent.fragment.fetchRank();
    }

}
