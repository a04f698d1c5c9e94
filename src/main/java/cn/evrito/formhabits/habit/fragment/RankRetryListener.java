/*
 * Retry click on the empty view shown after an unexpected ranking status; it requests the ranking
 * again.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class RankRetryListener implements View.OnClickListener {

    final RankCallback parent;

    RankRetryListener(RankCallback par) { this.parent = par; }

    @Override
    public void onClick(View v) {
        this.parent.fragment.fetchRank();
    }

}
