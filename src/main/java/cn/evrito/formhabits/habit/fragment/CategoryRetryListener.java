/*
 * Retry button for the category empty view; a click asks the owning callback's fragment to fetch
 * its habits again.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class CategoryRetryListener implements View.OnClickListener {

    final CategoryCallback parent;

    CategoryRetryListener(CategoryCallback  par) {
        this.parent = par;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.fetchHabits();
    }

}
