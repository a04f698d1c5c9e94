/*
 * Hides the fragment's sign view on click; GONE also frees the space the view took in the layout.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    HideViewClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View cancelTextView) {
        fragment.signView.setVisibility(View.GONE);
    }
}
