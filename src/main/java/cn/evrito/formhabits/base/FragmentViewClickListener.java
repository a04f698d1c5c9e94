/*
 * Click listener whose onClick calls the fragment's playClickAnimation with the clicked view first
 * and the stored TextView second.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class FragmentViewClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final TextView view;

    FragmentViewClickListener(BaseFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onClick(View v) {
        fragment.playClickAnimation(v, view);
    }
}
